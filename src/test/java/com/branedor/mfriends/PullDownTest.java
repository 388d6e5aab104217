/*
 * Covers the two pull-to-refresh header views and the album picture dialog. Each header view gets
 * a ListView as its second child, is laid out at 480 by 800 and receives a synthetic drag. One
 * counter shared by both listeners shows that a drag released past the header starts a refresh.
 */
package com.branedor.mfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branedor.AppTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PullDownTest extends AppTest {

	/** drags the view's list down past its header, ending with the given action */
	private void drag(LinearLayout view, int lastAction) {
		// Each pair is an action and a y position: down at 0, moves to 300 and 320, then the given
		// last action at 320.
		int[][] events = { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 300 },
				{ MotionEvent.ACTION_MOVE, 320 }, { lastAction, 320 } };
		for (int[] event : events) {
			// Events go to child 1, the ListView the test added, with x fixed at 10.
			view.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 10, event[1], 0));
		}
	}

	@Test
	public void pullPastTheHeaderRefreshesAndStampsTheTime() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicInteger refreshed = new AtomicInteger();
		PullDownListView pullDown = new PullDownListView(activity, null);
		pullDown.setOnRefreshListener(refreshed::incrementAndGet, 1);
		RefreshableView refreshable = new RefreshableView(activity, null);
		refreshable.setOnRefreshListener(refreshed::incrementAndGet, 2);
		LinearLayout[] views = { pullDown, refreshable };
		for (LinearLayout view : views) {
			view.addView(new ListView(activity));
			// Without measure and layout the views would have no size, so the drag distances would
			// mean nothing.
			view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
			view.layout(0, 0, 480, 800);
			drag(view, MotionEvent.ACTION_UP);
		}
		// Both listeners increment the same counter, so 2 means each view refreshed once.
		waitFor(() -> refreshed.get() == 2);
		pullDown.finishRefreshing();
		refreshable.finishRefreshing();
		for (LinearLayout view : views) {
			// After finishRefreshing, a drag that ends on a move keeps the header pulled out so
			// its updated-at text can be read. A refresh moments ago must read as the just-now
			// string.
			drag(view, MotionEvent.ACTION_MOVE);
			assertEquals(activity.getString(R.string.updated_just_now),
					((TextView) view.findViewById(R.id.updated_at)).getText().toString());
		}
	}

	@Test
	public void albumPictureOpensTheLargeDialogThatATapCloses() throws Exception {
		login("lili", "abcdef");
		// Checks first that the logged-in user's logo URL answers with status 200.
		assertEquals(200, ((HttpURLConnection) new URL(app().getUser_logo()).openConnection()).getResponseCode());
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		album.pictureView.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tapping the first child of the dialog's content is expected to dismiss it.
		assertTrue(dialog.isShowing());
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
	}
}
