/*
 * Tests the topic detail activity. open() starts it with a hd_id extra and waits for detailLoaded;
 * the page content is then read from the last URL loaded into its WebView. Further tests cover
 * replies through the JsBridge interface, the owner's delete menu, reporting, and requests made
 * after the server's sessions are cleared.
 */
package com.branedor.tab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.branedor.AppTest;
import com.branedor.mfriends.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HuatiDetailTest extends AppTest {

	private HuatiDetailsActivity open(String id) throws Exception {
		HuatiDetailsActivity a = Robolectric.buildActivity(HuatiDetailsActivity.class,
				new Intent().putExtra("hd_id", id)).setup().get();
		waitFor(() -> a.detailLoaded);
		return a;
	}

	/**
	 * The detail reaches the page as a javascript: URL, so the last loaded URL holds the data
	 * shown.
	 */
	private String page(HuatiDetailsActivity a) {
		return shadowOf(a.webView).getLastLoadedUrl();
	}

	/**
	 * Clicks the operation button and returns the content of the newest popup window.
	 */
	private View menu(HuatiDetailsActivity a) {
		a.findViewById(R.id.huati_op_btn).performClick();
		return shadowOf(app()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void opensTopicWithComments() throws Exception {
		String url = page(open("112"));
		// Passing the url as the message shows it when the check fails.
		assertTrue(url, url.startsWith("javascript:set_huati_detail('大理游记','分享一下去大理的路线和花费',"));
		assertTrue(url.contains("大理的风景真美") && url.contains("是的，洱海很好看"));
	}

	@Test
	public void goneTopicStopsCheckingOnceClosed() throws Exception {
		// For a missing id the toast appears. The activity is then destroyed and the main looper
		// run two seconds ahead; no task may remain scheduled, so any repeating check must stop on
		// destroy.
		ActivityController<HuatiDetailsActivity> c = Robolectric.buildActivity(HuatiDetailsActivity.class,
				new Intent().putExtra("hd_id", "999")).setup();
		waitFor(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void commentRepliesToTappedWriterAndReloads() throws Exception {
		login("lili", "abcdef");
		HuatiDetailsActivity a = open("112");
		((JsBridge) shadowOf(a.webView).getJavascriptInterface("xtt_java")).reply("2", "小红");
		assertEquals("回复 小红", a.commentEditor.getHint().toString());
		a.commentEditor.setText("我也想去");
		a.sendButton.performClick();
		// After sending, the page reloads with the new comment and the editor is cleared with its
		// hint reset. The server's row keeps the reply title.
		waitFor(() -> page(a).contains("我也想去"));
		assertEquals("", a.commentEditor.getText().toString());
		assertEquals("说点什么吧", a.commentEditor.getHint().toString());
		assertEquals("回复 小红", server.comments.get(server.comments.size() - 1).getString("reply_user_title"));
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		login("lili", "abcdef");
		HuatiDetailsActivity a = open("112");
		a.sendButton.performClick();
		waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void ownTopicMenuDeletes() throws Exception {
		login("xiaoming", "123456");
		HuatiDetailsActivity a = open("112");
		View menu = menu(a);
		// xiaoming owns topic 112, so report is hidden and delete is offered.
		assertEquals(View.GONE, menu.findViewById(R.id.detail_report).getVisibility());
		menu.findViewById(R.id.detail_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		// Deletion finishes the activity, broadcasts action.huatiDelete and removes the topic. A
		// comment sent afterwards is refused, and no comment remains for 112.
		assertTrue(shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(i -> "action.huatiDelete".equals(i.getAction())));
		assertTrue(server.topics.stream().noneMatch(t -> "112".equals(t.getString("hd_id"))));
		a.commentEditor.setText("还在吗");
		a.sendButton.performClick();
		waitFor(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.comments.stream().noneMatch(c -> "112".equals(c.getString("hd_id"))));
	}

	@Test
	public void deleteAfterSessionLapsedClaimsNoSuccess() throws Exception {
		login("xiaoming", "123456");
		View menu = menu(open("112"));
		// Sessions are cleared after the menu is open, so the confirmed delete meets an expired
		// session. Only a re-login follows: no toast, and the topic is kept.
		server.sessions.clear();
		menu.findViewById(R.id.detail_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForCalls("/user/login", 2);
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(server.topics.stream().anyMatch(t -> "112".equals(t.getString("hd_id"))));
	}

	@Test
	public void reportAfterSessionLapsedClaimsNoSuccess() throws Exception {
		login("xiaohong", "654321");
		View menu = menu(open("112"));
		server.sessions.clear();
		menu.findViewById(R.id.detail_report).performClick();
		// Item 1 of the report choices is picked. With no session, no report may be stored.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitForCalls("/user/login", 2);
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(server.reports.isEmpty());
	}

	@Test
	public void othersTopicMenuReports() throws Exception {
		login("xiaohong", "654321");
		HuatiDetailsActivity a = open("112");
		View menu = menu(a);
		// For someone else's topic the delete entry is hidden and report is offered.
		assertEquals(View.GONE, menu.findViewById(R.id.detail_delete).getVisibility());
		menu.findViewById(R.id.detail_report).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("112", server.reports.get(0).getString("hd_id"));
	}
}
