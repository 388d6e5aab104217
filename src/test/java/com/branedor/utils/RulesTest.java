/*
 * Tests of the ApiUrls rules: the VIP check against a "yyyy-MM-dd" end day, the short relative
 * labels for a full timestamp, and the text that getErrorInfoAndLogin returns for a lost session
 * and for any other reply.
 */
package com.branedor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branedor.AppTest;
import com.loopj.android.http.PersistentCookieStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class RulesTest extends AppTest {

	/**
	 * Formats the moment `seconds` before now in the default zone. For example, ago(86400,
	 * "yyyy-MM-dd") is yesterday's date.
	 */
	private static String ago(long seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - seconds * 1000));
	}

	@Test
	public void vipHoldsThroughItsLastDay() {
		// An end day of today still counts as VIP, yesterday does not, and null is false.
		assertTrue(ApiUrls.isVipCheckByDay(ago(0, "yyyy-MM-dd")));
		assertFalse(ApiUrls.isVipCheckByDay(ago(86400, "yyyy-MM-dd")));
		assertFalse(ApiUrls.isVipCheckByDay(null));
	}

	@Test
	public void shortTimeSteps() {
		String full = "yyyy-MM-dd HH:mm:ss";
		assertEquals("刚刚", ApiUrls.getShortHelpTime(ago(5, full)));
		assertEquals("3分钟前", ApiUrls.getShortHelpTime(ago(180, full)));
		// 7300 s is 2 h 1 min 40 s and still reads "2小时前". Four days plus a minute gives "4天前",
		// and 90 days gives the plain date.
		assertEquals("2小时前", ApiUrls.getShortHelpTime(ago(7300, full)));
		assertEquals("4天前", ApiUrls.getShortHelpTime(ago(4 * 86400 + 60, full)));
		assertEquals(ago(90 * 86400, "yyyy-MM-dd"), ApiUrls.getShortHelpTime(ago(90 * 86400, full)));
	}

	@Test
	public void lostSessionSignsInAgainAndFallsThrough() throws Exception {
		login("xiaoming", "123456");
		HttpHelper.getHttpEngine().clearAllCookie(app());
		// With the cookies cleared after sign-in, a lost session returns "" and must lead to a
		// second /user/login call and stored cookies again.
		assertEquals("", ApiUrls.getErrorInfoAndLogin(ApiUrls.SESSION_LOST, app()));
		waitForCalls("/user/login", 2);
		waitFor(() -> !new PersistentCookieStore(app()).getCookies().isEmpty());
	}

	@Test
	public void refusedReplyShowsItsText() {
		assertEquals("用户名已存在", ApiUrls.getErrorInfoAndLogin("用户名已存在", app()));
		// Without a sign-in earlier in this test, the same input gives the lost-session text, not
		// "".
		assertEquals("登录已失效，请重新登录", ApiUrls.getErrorInfoAndLogin(ApiUrls.SESSION_LOST, app()));
	}
}
