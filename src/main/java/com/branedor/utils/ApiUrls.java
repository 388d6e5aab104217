package com.branedor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.branedor.model.UserInfo;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The server's addresses and the rules that many screens share.
 * The address comes from the system property mfriends.server.
 */
public class ApiUrls {

	/**
	 * Read once, when the class loads: setting mfriends.server later changes nothing, so it must
	 * be set before ApiUrls is first used.
	 */
	public static final String SERVER = System.getProperty("mfriends.server", "http://www.site.example:7788");

	/** the results text of a reply whose session is gone */
	public static final String SESSION_LOST = "nologin";

	public static final boolean DEBUG = false;
	public static boolean debugMode = false;
	public static boolean useLocalData = false;

	/**
	 * Each address is built from SERVER at class load; the fields are not final, so one can be
	 * reassigned on its own.
	 */
	public static String REGISTER_URL = SERVER + "/user/register";
	public static String LOGIN_URL = SERVER + "/user/login";
	public static String LOGOUT_URL = SERVER + "/user/logout";
	public static String CHANGE_PASSWORD_URL = SERVER + "/user/password";
	public static String BLACK_REPORT = SERVER + "/user/blackreport";
	public static String FEEDBACK = SERVER + "/app/feedback";
	public static String UPDATE_INFO_URL = SERVER + "/app/version";
	public static String DISCLAIMER_URL = SERVER + "/about/disclaimer.html";
	public static String RENZHENG_INFO_URL = SERVER + "/renzheng/info";
	public static String RENZHENG_URL = SERVER + "/renzheng/apply";
	public static String DABANG_LIST_URL = SERVER + "/dabang/list";
	public static String ZAN_URL = SERVER + "/dabang/zan";
	public static String PUBLISH_URL = SERVER + "/dabang/publish";
	public static String FIRST_LIST_URL = SERVER + "/huati/tags";
	public static String SECOND_LIST_URL = SERVER + "/huati/mine";
	public static String THIRD_LIST_URL = SERVER + "/huati/commented";
	public static String TAG_LIST_URL = SERVER + "/huati/tag";
	public static String HUATI_PUBLISH_URL = SERVER + "/huati/publish";
	public static String HUATI_DELETE_URL = SERVER + "/huati/delete";
	public static String HUATI_REPORT_URL = SERVER + "/huati/report";
	public static String DETAIL_URL = SERVER + "/huati/detail";
	public static String COMMENT_URL = SERVER + "/huati/comment";

	/** the signed-in user's id, "" when nobody is signed in */
	public static String getUserId() {
		UserInfo user = UserInfo.getInstance();
		// Covers both no UserInfo instance and a user without an id.
		return user == null || user.getUser_id() == null ? "" : user.getUser_id();
	}

	/** true while endday ("yyyy-MM-dd") is today or later */
	public static boolean isVipCheckByDay(String endday) {
		// Null or empty gives false.
		if (endday == null || endday.length() == 0) {
			return false;
		}
		// Today in the device's default time zone.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Compared as text: zero-padded yyyy-MM-dd sorts in day order, so endday must use exactly
		// that form.
		return endday.compareTo(today) >= 0;
	}

	/** "yyyy-MM-dd HH:mm:ss" as 刚刚, N分钟前, N小时前, N天前, else the date */
	public static String getShortHelpTime(String time) {
		try {
			// Parsed in the device's time zone; a time in the future gives negative seconds and so
			// 刚刚.
			long seconds = (System.currentTimeMillis()
					- new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 1000;
			if (seconds < 60) {
				return "刚刚";
			} else if (seconds < 3600) {
				// Whole units, rounded down: 5400 seconds gives 90分钟前 here and 1小时前 one step on
				// once past 3600.
				return seconds / 60 + "分钟前";
			} else if (seconds < 86400) {
				return seconds / 3600 + "小时前";
			} else if (seconds < 30 * 86400) {
				// Up to 29 days stay relative: 30 * 86400 = 2592000 seconds.
				return seconds / 86400 + "天前";
			}
			// Thirty days or older: the first 10 characters, the yyyy-MM-dd part.
			return time.substring(0, 10);
		} catch (ParseException e) {
			// Text that does not parse is returned unchanged.
			return time;
		}
	}

	/**
	 * The text to show for a refused reply. When the session is gone it signs in again in the
	 * background with the saved account and returns "", so the caller falls through.
	 */
	public static String getErrorInfoAndLogin(String results, Context context) {
		// Only the exact results "nologin" starts a re-login; any other text is returned for
		// showing.
		if (!SESSION_LOST.equals(results)) {
			return results;
		}
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String name = sp.getString("login_name", "");
		String password = sp.getString("user_password", "");
		// Without a saved account, or with LOADED false, the user has to sign in by hand.
		if (!sp.getBoolean("LOADED", false) || name.length() == 0) {
			return "登录已失效，请重新登录";
		}
		RequestParams params = new RequestParams();
		params.add("login_name", name);
		params.add("user_password", password);
		// The application context outlives the screen, and ReLoginResponseHandler saves the user
		// only when its context is the UserInfo application.
		Context app = context.getApplicationContext();
		HttpHelper.getHttpEngine().post(app, LOGIN_URL, params,
				new ReLoginResponseHandler(app, name, password));
		// The refused request is not repeated; the caller gets "" and shows nothing.
		return "";
	}
}
