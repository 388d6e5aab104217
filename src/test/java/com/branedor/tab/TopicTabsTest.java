/*
 * Robolectric tests of the topic screens: the tab host's fragments, a tag's topic list with paging
 * and pull to refresh, publishing through the dialog, and the third tab's reload on a broadcast.
 * Each test either reaches its screen through tab(), which signs in and builds MainTabActivity on
 * its first call and keeps it in main, or signs in itself and builds the tag list with tagList().
 * started() and pull() drive and read the Android side. Most checks wait with waitFor or
 * waitForCalls for list counts or call counts, because the rows arrive after the screens are
 * built.
 */
package com.branedor.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branedor.AppTest;
import com.branedor.main.MainTabActivity;
import com.branedor.mfriends.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TopicTabsTest extends AppTest {

	/**
	 * Set by the first tab() call in a test and reused by later calls. JUnit 4 makes a new
	 * instance for each test method, so every test that uses tab() signs in and builds its own
	 * activity. main.sendBroadcast in the third-tab test depends on tab() having run first.
	 */
	private MainTabActivity main;

	/** signs in as xiaoming and shows the tab of the button id (0: the first tab, shown at start) */
	private Fragment tab(int button) throws Exception {
		// Only the first call signs in and builds the activity, and the sign-in always comes
		// before setup().
		if (main == null) {
			login("xiaoming", "123456");
			main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		}
		// Button 0 clicks nothing and returns whatever fragment tab_content already holds.
		if (button != 0) {
			main.findViewById(button).performClick();
			// Fragment transactions committed by the click run later. Running them here makes
			// findFragmentById return the new tab and not the one shown before.
			main.getSupportFragmentManager().executePendingTransactions();
		}
		return main.getSupportFragmentManager().findFragmentById(R.id.tab_content);
	}

	private TagHuatiListActivity tagList(String id, String name) {
		return Robolectric.buildActivity(TagHuatiListActivity.class, new Intent(app(), TagHuatiListActivity.class)
				.putExtra("tag_id", id).putExtra("tag_name", name)).setup().get();
	}

	/** the next started screen's simple class name and its extras */
	private String started(String... extras) {
		// This consumes the recorded intent, so each call reads the next started screen. With none
		// left, the intent is null and getComponent() fails the test.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		// The greedy pattern strips everything up to the last dot, so "a.b.TagHuatiListActivity"
		// becomes "TagHuatiListActivity".
		String out = intent.getComponent().getClassName().replaceAll(".*\\.", "");
		for (String extra : extras) {
			// A missing extra comes back null and is appended as the text "null".
			out += " " + intent.getStringExtra(extra);
		}
		return out;
	}

	/** drags the list by dy (down > 0, up < 0) and lets go: a small move starts the pull, a long one passes the release line */
	private void pull(PullToRefreshListView view, int dy) {
		// y is 400 plus the offset. For dy = -300 (integer division gives -37), the finger goes
		// down at 400, moves to 363 twice, then to 100, and lifts at 100.
		int[][] events = { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, dy / 8 },
				{ MotionEvent.ACTION_MOVE, dy / 8 }, { MotionEvent.ACTION_MOVE, dy }, { MotionEvent.ACTION_UP, dy } };
		for (int[] e : events) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, 400 + e[1], 0));
		}
	}

	/** lays the list out with its rows, reloads it and, before the reply, a touch puts the window in touch mode */
	private void touchWhileReloading(ListView list, Runnable reload) {
		// Rows exist only after a measure and layout. The exact 480×800 specs give the list a size
		// to fill.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		reload.run();
		list.onTouchModeChanged(true);
	}

	@Test
	public void firstTabListsTagsWithCountsAndOpensTagList() throws Exception {
		HuatiFirstTabFragment first = (HuatiFirstTabFragment) tab(0);
		waitFor(() -> first.adapter.getCount() == 3);
		// A null convertView makes the adapter build a fresh row bound to position 0.
		View row = first.adapter.getView(0, null, first.listView);
		assertEquals("旅 旅行 12个话题 · 2条评论", ((TextView) row.findViewById(R.id.first_h_zi)).getText() + " "
				+ ((TextView) row.findViewById(R.id.first_huati_tag)).getText() + " "
				+ ((TextView) row.findViewById(R.id.first_counts)).getText());
		// This list has no header offset here: position 0 is the row just checked, which opens tag
		// 1.
		first.listView.performItemClick(row, 0, 0);
		assertEquals("TagHuatiListActivity 1 旅行", started("tag_id", "tag_name"));
	}

	@Test
	@Config(qualifiers = "h4000dp") // all ten rows on screen: the list's both ends are in reach
	public void tagListPagesOnPullUpRestartsOnPullDownAndShowsEachAuthor() throws Exception {
		// This test does not use tab(), so it signs in itself before building the tag list.
		login("xiaoming", "123456");
		TagHuatiListActivity tag = tagList("1", "旅行");
		waitFor(() -> tag.adapter.getCount() == 10);
		HuatiItem second = (HuatiItem) tag.adapter.getItem(1);
		assertEquals("丽江游记 2 小红", second.getHd_title() + " " + second.getUser_id() + " " + second.getUser_nick());
		PullToRefreshListView list = (PullToRefreshListView) tag.findViewById(R.id.ht_listview);
		// A drag of -300 pulls up and loads the next page, taking the rows from 10 to 12.
		pull(list, -300);
		// The wait also requires that the list is no longer refreshing, so the pull down that
		// follows starts from a finished list.
		waitFor(() -> tag.adapter.getCount() == 12 && !list.isRefreshing());
		pull(list, 300);
		// The third call to /huati/tag follows the first load and the page. After it the count
		// drops back to 10, so the restart replaced the 12 rows.
		waitForCalls("/huati/tag", 3);
		waitFor(() -> tag.adapter.getCount() == 10);
		// position 0 is the list's pull header
		list.getRefreshableView().performItemClick(null, 2, 0);
		assertEquals("HuatiDetailsActivity 111", started("hd_id"));
	}

	@Test
	public void publishUnderTagAddsTopicAndSecondTabReloads() throws Exception {
		// The mine tab's first load must give 5 rows before anything else runs.
		HuatiSecondTabFragment mine = (HuatiSecondTabFragment) tab(R.id.tab_mine);
		waitFor(() -> mine.adapter.getCount() == 5);
		// A reload begun just before the window enters touch mode must still end with 5 rows.
		touchWhileReloading(mine.listView, mine::reFreshList);
		waitFor(() -> mine.adapter.getCount() == 5);
		TagHuatiListActivity tag = tagList("2", "美食");
		waitFor(() -> tag.adapter.getCount() == 2);
		touchWhileReloading(((PullToRefreshListView) tag.findViewById(R.id.ht_listview)).getRefreshableView(), tag::reFreshList);
		waitFor(() -> tag.adapter.getCount() == 2);
		// The first press of the positive button is made with both fields empty, so the expected
		// result is the toast, not a new topic.
		tag.findViewById(R.id.huati_fabu_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "请填写标题和内容".equals(ShadowToast.getTextOfLatestToast()));
		tag.findViewById(R.id.huati_fabu_btn).performClick();
		// The click shows a dialog again, so the latest one is read anew before filling its
		// fields.
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.publish_title)).setText("麻辣烫");
		((EditText) dialog.findViewById(R.id.publish_content)).setText("哪家麻辣烫好吃");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The test starts no reload here, so both lists grow on their own: mine from 5 to 6 and
		// the tag from 2 to 3. Item 0 is the new topic in each.
		waitFor(() -> mine.adapter.getCount() == 6 && tag.adapter.getCount() == 3);
		HuatiItem added = (HuatiItem) mine.adapter.getItem(0);
		assertEquals("麻辣烫 麻辣烫", added.getHd_title() + " " + ((HuatiItem) tag.adapter.getItem(0)).getHd_title());
		mine.listView.performItemClick(null, 0, 0);
		assertEquals("HuatiDetailsActivity " + added.getHd_id(), started("hd_id"));
	}

	@Test
	public void thirdTabListsCommentedTopicsAndReloadsOnDelete() throws Exception {
		HuatiThirdTabFragment third = (HuatiThirdTabFragment) tab(R.id.tab_canyu);
		waitFor(() -> third.adapter.getCount() == 1);
		HuatiThirdTabItem item = (HuatiThirdTabItem) third.adapter.getItem(0);
		// The expected text holds the title, the single image, the title of the user replied to
		// and the comment, joined by spaces.
		assertEquals("大理游记 drawable://2130837809 回复 小红 是的，洱海很好看", item.getHd_title() + " "
				+ item.getHd_single_img() + " " + item.getReply_user_title() + " " + item.getHdc_comment());
		PullToRefreshListView list = (PullToRefreshListView) third.getView().findViewById(R.id.ht_listview);
		// Position 0 is the pull header, so position 1 is adapter item 0.
		list.getRefreshableView().performItemClick(null, 1, 0);
		assertEquals("HuatiDetailsActivity 112", started("hd_id"));
		// The broadcast alone must cause a second /huati/commented call. The count is then checked
		// again after a reload under touch.
		main.sendBroadcast(new Intent("action.huatiDelete"));
		waitForCalls("/huati/commented", 2);
		touchWhileReloading(list.getRefreshableView(), third::reFreshList);
		waitFor(() -> third.adapter.getCount() == 1);
	}

	@Test
	public void attentionTabButtonOpensShop() throws Exception {
		// The button on the attention tab's view opens ShopActivity with no extras read.
		tab(R.id.tab_attention).getView().findViewById(R.id.open_shop).performClick();
		assertEquals("ShopActivity", started());
	}
}
