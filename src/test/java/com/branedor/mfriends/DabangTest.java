/*
 * Tests the board list activity: row content and VIP marks, paging, likes, avatar taps and the
 * VIP-only publish popup. open() builds the activity and waits until its adapter has rows from the
 * server. row() maps an item position to the matching on-screen child of the pull-to-refresh list.
 */
package com.branedor.mfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branedor.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DabangTest extends AppTest {

	/**
	 * Set by open() and read by the row helpers, so every test calls open() first.
	 */
	private DabangActivity board;

	private void open() throws Exception {
		board = Robolectric.buildActivity(DabangActivity.class).setup().get();
		waitFor(() -> board.adapter.getCount() > 0);
	}

	private View row(int i) {
		ListView list = ((PullToRefreshListView) board.findViewById(R.id.dabang_listview)).getRefreshableView();
		// A ListView's children are only the visible rows, headers included. Adding the header
		// count and subtracting the first visible position turns item i into a child index; for
		// example, with one header and first visible 0, item 1 is child 2.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	private String text(int i, int id) {
		return ((TextView) row(i).findViewById(id)).getText().toString();
	}

	@Test
	public void boardListsPostsNewestFirst() throws Exception {
		// Makes user 2 a VIP until 2099, so the second row shows the VIP image and the first does
		// not.
		server.setVip("2", "2099-12-31");
		open();
		// The whole row is compared as one string, so a mismatch shows every field at once.
		assertEquals("小明 周末想找人一起爬山 0 2026-11-28 " + View.GONE, text(0, R.id.dname) + " "
				+ text(0, R.id.dcontent) + " " + text(0, R.id.dzan) + " " + text(0, R.id.dtime) + " "
				+ row(0).findViewById(R.id.vip_imageview).getVisibility());
		assertEquals("小红 3 " + View.VISIBLE, text(1, R.id.dname) + " " + text(1, R.id.dzan) + " "
				+ row(1).findViewById(R.id.vip_imageview).getVisibility());
	}

	@Test
	public void pullUpOnLastPageAsksForNothing() throws Exception {
		open();
		PullToRefreshListView list = (PullToRefreshListView) board.findViewById(R.id.dabang_listview);
		DabangRefreshListener pull = new DabangRefreshListener(board);
		// The first pull-up adds the next page, bringing the count to 12. The second pull-up must
		// send no request. The pull-down reloads the first page, back to 10 rows. That makes three
		// list calls: open, the first pull-up and the pull-down.
		pull.onPullUpToRefresh(list);
		waitFor(() -> board.adapter.getCount() == 12);
		pull.onPullUpToRefresh(list);
		pull.onPullDownToRefresh(list);
		waitFor(() -> board.adapter.getCount() == 10);
		assertEquals(3, server.calls.stream().filter("/dabang/list"::equals).count());
	}

	@Test
	public void likeRaisesShownCount() throws Exception {
		open();
		row(1).findViewById(R.id.imagebox_zan).performClick();
		waitFor(() -> text(1, R.id.dzan).equals("4"));
		// Clearing the server's posts makes the second like fail with the not-found toast.
		server.posts.clear();
		row(1).findViewById(R.id.imagebox_zan).performClick();
		waitFor(() -> "该打榜已不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void avatarOpensOthersDetailsOnly() throws Exception {
		login("xiaoming", "123456");
		open();
		// Row 0 is xiaoming's own post, so its avatar only toasts. Row 1 opens the details
		// activity with the current user's id, the friend's id and name.
		row(0).findViewById(R.id.dpic).performClick();
		assertEquals("可以去个人中心查看自己详细信息", ShadowToast.getTextOfLatestToast());
		row(1).findViewById(R.id.dpic).performClick();
		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals(ListUserDetailsActivity.class.getName() + " 1 2 小红",
				intent.getComponent().getClassName() + " " + intent.getStringExtra("id") + " "
						+ intent.getStringExtra("friendid") + " " + intent.getStringExtra("username"));
	}

	/**
	 * Opens the publish popup, fills the content, clicks the gender view unless the id is 0,
	 * submits, and returns the latest toast text.
	 */
	private String publish(String content, int gender) {
		board.findViewById(R.id.dabang_publish_btn).performClick();
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.dabang_publish_text)).setText(content);
		if (gender != 0) {
			popup.findViewById(gender).performClick();
		}
		popup.findViewById(R.id.dabang_publish_submit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void onlyVipPublishes() throws Exception {
		login("xiaohong", "654321");
		open();
		// xiaohong is not a VIP in this test, so publishing is refused.
		assertEquals("只有VIP才可以发布需求!", publish("想找人一起看电影", R.id.dabang_publish_female));
	}

	@Test
	public void vipPostIsCheckedThenComesFirst() throws Exception {
		server.setVip("2", "2099-12-31");
		login("xiaohong", "654321");
		open();
		// 201 characters is over the 200 limit, and leaving out the gender fails the completeness
		// rule. Only the third call posts.
		assertEquals("请把内容控制在200字以内!", publish("长".repeat(201), R.id.dabang_publish_male));
		assertEquals("请填写完整打榜信息!", publish("想找人一起看电影", 0));
		publish("想找人一起看电影", R.id.dabang_publish_female);
		waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> text(0, R.id.dcontent).equals("想找人一起看电影"));
		// A new post's time is shown as a leading space followed by hh:mm:ss.
		assertTrue(text(0, R.id.dtime).matches(" \\d\\d:\\d\\d:\\d\\d"));
	}
}
