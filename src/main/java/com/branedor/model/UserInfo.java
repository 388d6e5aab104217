/*
 * Acts as the app's Application and holds the signed-in user in memory and in the private userInfo
 * preferences. At process start, onCreate records the static instance and sets up the image loader
 * with defaults. Only if a LOADED flag was saved does it read back the four user fields. saveUser
 * sets the same fields from a sign-in reply, then writes them with the account name and password
 * and sets LOADED. getInstance returns null until onCreate has run.
 */
package com.branedor.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the signed-in user, kept in the "userInfo" preferences.
 */
public class UserInfo extends Application {

	/**
	 * The reply's keys and the preference keys share these names, and their order matches
	 * setUser's parameters.
	 */
	private static final String[] FIELDS = { "user_id", "user_nickname", "user_logo",
			"user_permission_endday" };

	private static UserInfo instance;

	private String user_id;
	private String user_nickname;
	private String user_logo;
	private String user_permission_endday;

	public static UserInfo getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if (sp.getBoolean("LOADED", false)) {
			setUser(sp.getString(FIELDS[0], null), sp.getString(FIELDS[1], null),
					sp.getString(FIELDS[2], null), sp.getString(FIELDS[3], null));
		}
	}

	private void setUser(String id, String nickname, String logo, String endday) {
		user_id = id;
		user_nickname = nickname;
		user_logo = logo;
		user_permission_endday = endday;
	}

	/** keeps the user a sign-in reply carries, with the account that signed in */
	public void saveUser(JSONObject user, String name, String password) {
		setUser(user.getString(FIELDS[0]), user.getString(FIELDS[1]), user.getString(FIELDS[2]),
				user.getString(FIELDS[3]));
		SharedPreferences.Editor editor = getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
		for (String field : FIELDS) {
			editor.putString(field, user.getString(field));
		}
		// commit writes synchronously, so the fields and the flag are stored before the caller
		// moves on.
		editor.putString("login_name", name).putString("user_password", password)
				.putBoolean("LOADED", true).commit();
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public String getUser_permission_endday() {
		return user_permission_endday;
	}
}
