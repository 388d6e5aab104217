/*
 * Tests the settings activity after logging in as xiaoming. It covers the update check against the
 * server's app record (which either toasts or opens a dialog), the download and install intent,
 * password change, feedback and the about page. Some tests change server.app or the static
 * ApiUrls.UPDATE_INFO_URL to steer the outcome, and the URL is restored afterwards.
 */
package com.branedor.mfriends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.branedor.AppTest;
import com.branedor.dialog.FeedbackActivity;
import com.branedor.utils.ApiUrls;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: update check, password, feedback and pages. */
public class ConfigTest extends AppTest {

	/**
	 * Each call logs in and builds a new activity, so a test that needs the same screen twice
	 * keeps the result.
	 */
	private ConfigActivity start() throws Exception {
		login("xiaoming", "123456");
		return Robolectric.buildActivity(ConfigActivity.class).setup().get();
	}

	/**
	 * Waits for a toast or an alert dialog to appear. It returns the latest toast text if any
	 * toast was shown, otherwise the latest alert dialog, so callers either compare a string or
	 * cast to AlertDialog.
	 */
	private Object checkUpdate(ConfigActivity a) throws Exception {
		a.findViewById(R.id.config_update).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowToast.shownToastCount() > 0 ? ShadowToast.getTextOfLatestToast() : ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns the latest alert dialog right after the click, so the row must open its dialog
	 * synchronously.
	 */
	private AlertDialog open(ConfigActivity a, int row) {
		a.findViewById(row).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updateCurrent() throws Exception {
		// When the server reports version 1.0, the check finds nothing newer.
		server.app.put("version", "1.0");
		assertEquals("亲，已经是最新版本了", checkUpdate(start()));
	}

	@Test
	public void updateNoServer() throws Exception {
		String url = ApiUrls.UPDATE_INFO_URL;
		// Port 0 gets a free port, and the socket is closed when the try block ends. The URL
		// therefore points at a port where nothing listens, and the request fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			ApiUrls.UPDATE_INFO_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/app/version";
		}
		try {
			assertEquals("获取服务器更新信息失败", checkUpdate(start()));
		} finally {
			ApiUrls.UPDATE_INFO_URL = url;
		}
	}

	@Test
	public void updateNewerDownloadsAndInstalls() throws Exception {
		ConfigActivity a = start();
		// Left unchanged, the server announces version 1.1. The check then opens a dialog with
		// that version in the title and the server's description as the message.
		AlertDialog d = (AlertDialog) checkUpdate(a);
		assertEquals("发现新版本 1.1", shadowOf(d).getTitle().toString());
		assertEquals(server.app.getString("description"), shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The install intent is only started after the download, so the test waits for it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk must land in the external storage root and match the test resource
		// mfriends-1.1.apk byte for byte.
		File file = new File(install.getData().getPath());
		assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile());
		assertArrayEquals(getClass().getResourceAsStream("/mfriends-1.1.apk").readAllBytes(),
				Files.readAllBytes(file.toPath()));
	}

	@Test
	public void updateDownloadFailsAndClosesProgress() throws Exception {
		server.app.put("file", "mfriends-1.2.apk"); // announced, but the server has no such file
		AlertDialog d = (AlertDialog) checkUpdate(start());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the failed download, the progress dialog must be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Opens the password dialog, fills the old and new passwords, confirms, and waits for the
	 * given toast.
	 */
	private void changePassword(ConfigActivity a, String old, String pw, String reply) throws Exception {
		AlertDialog d = open(a, R.id.config_password);
		assertEquals("修改密码", shadowOf(d).getTitle().toString());
		((EditText) d.findViewById(R.id.account_old_password)).setText(old);
		((EditText) d.findViewById(R.id.account_new_password)).setText(pw);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void changePasswordWrongThenRight() throws Exception {
		ConfigActivity a = start();
		// A wrong old password leaves the saved password unchanged. The right one then updates it
		// both in the preferences and on the server.
		changePassword(a, "654321", "newpw", "原密码错误");
		assertEquals("123456", app().getSharedPreferences("userInfo", 0).getString("user_password", ""));
		changePassword(a, "123456", "newpw", "密码修改成功");
		assertEquals("newpw", app().getSharedPreferences("userInfo", 0).getString("user_password", ""));
		assertEquals("newpw", server.userByName("xiaoming").getString("user_password"));
	}

	@Test
	public void feedbackReachesServer() throws Exception {
		ConfigActivity a = start();
		a.findViewById(R.id.config_feedback).performClick();
		Activity f = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((EditText) f.findViewById(R.id.dialog_text)).setText("希望多办线下活动");
		((EditText) f.findViewById(R.id.feedback_lianxi)).setText("qq 12345");
		// With sessions cleared, the first send only causes a second login and shows no toast. The
		// second send succeeds and finishes the screen.
		server.sessions.clear();
		f.findViewById(R.id.fasong).performClick();
		waitForCalls("/user/login", 2);
		assertEquals(0, ShadowToast.shownToastCount());
		f.findViewById(R.id.fasong).performClick();
		waitFor(f::isFinishing);
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		JSONObject row = server.feedback.get(0);
		// The feedback row is stored under user id "1", the id xiaoming has here.
		assertEquals("1", row.getString("user_id"));
		assertEquals("希望多办线下活动", row.getString("feedback"));
		assertEquals("qq 12345", row.getString("contact"));
	}

	@Test
	public void aboutOpensItsPage() throws Exception {
		ConfigActivity a = start();
		a.findViewById(R.id.config_about).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowWebView.class.getName(), next.getComponent().getClassName());
		Activity web = Robolectric.buildActivity(ShowWebView.class, next).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(ApiUrls.SERVER + "/about/about.html", url);
		// Beyond the URL itself, the about page must really be served with status 200.
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
	}
}
