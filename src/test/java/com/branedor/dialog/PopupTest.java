/*
 * Exercises the picker popups, the chat-settings popup and the message popup on Robolectric
 * activities. Each picker test builds a popup bound to a target TextView, moves its wheels, clicks
 * the submit view and reads back what the popup wrote into the target. The chat-settings tests go
 * through the server and check the toasts, the reports the server records and the broadcasts that
 * were sent. The message popup test shows the popup and closes it with a tap.
 */
package com.branedor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branedor.AppTest;
import com.branedor.mfriends.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PopupTest extends AppTest {

	/**
	 * Each call builds a new activity that has been through setup, so the target and the popup in
	 * one test can belong to different activity instances.
	 */
	private Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private String text(PopupWindow popup, int id) {
		return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the popup's submit view and returns the target's text after the click, so a test can
	 * assert what the popup wrote.
	 */
	private String submit(PopupWindow popup, TextView target) {
		popup.getContentView().findViewById(R.id.submit).performClick();
		return target.getText().toString();
	}

	@Test
	public void ageRangeWritesAgesSmallestFirst() {
		TextView target = new TextView(activity());
		AgeRangePopup popup = new AgeRangePopup(activity(), target);
		// With no wheel moved, the popup writes its starting range, 20-35.
		assertEquals("20-35", submit(popup, target));
		// The start wheel is set above the end wheel here. The expected 10-45 shows that the popup
		// writes the smaller age first, whichever wheel holds it.
		popup.startYearWheel.setCurrentItem(40);
		popup.endYearWheel.setCurrentItem(5);
		assertEquals("10-45", submit(popup, target));
	}

	@Test
	public void birthdayKeepsTheDayInsideTheChosenMonth() {
		TextView target = new TextView(activity());
		BirthdayPopup popup = new BirthdayPopup(activity(), target);
		assertEquals("1995-06-06", submit(popup, target));
		// Month index 0 with day index 30 picks the 31st of the first month. Switching to month
		// index 3 must then pull the day back inside that month, so the written date ends in 30.
		popup.monthWheel.setCurrentItem(0);
		popup.dayWheel.setCurrentItem(30);
		popup.monthWheel.setCurrentItem(3);
		assertEquals("1995-04-30", submit(popup, target));
		// The year index is worked out from the current year so that the chosen year is 2000
		// whenever the test runs. Day index 28 is the 29th, which must stay allowed in that
		// leap-year February.
		popup.yearWheel.setCurrentItem(2000 - Calendar.getInstance().get(Calendar.YEAR) + 100);
		popup.monthWheel.setCurrentItem(1);
		popup.dayWheel.setCurrentItem(28);
		assertEquals("2000-02-29", submit(popup, target));
	}

	@Test
	public void arrayPickerWritesTheChosenString() {
		TextView target = new TextView(activity());
		// The picker is filled from the R.array.date resource with a title. The string at index 2
		// of that array is what the popup must write.
		ArrayPickerPopup popup = new ArrayPickerPopup(activity(), target, "日期", R.array.date, 1);
		popup.wheel.setCurrentItem(2);
		assertEquals("日", submit(popup, target));
	}

	@Test
	public void chatSetBlacksAndReports() throws Exception {
		login("xiaoming", "123456");
		// After login, the popup is built for the user with id "2" and the name passed beside it.
		ChatSetPopup popup = new ChatSetPopup(app(), activity(), "2", "小红");
		popup.getContentView().findViewById(R.id.black).performClick();
		// The black view opens a confirm dialog, and only its positive button sends the request.
		// The toast is awaited because the reply arrives later.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
		popup.getContentView().findViewById(R.id.black_report).performClick();
		// Item 1 of the report list is chosen. Its text is what the server is expected to store as
		// the report reason.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> "拉黑举报成功".equals(ShadowToast.getTextOfLatestToast()));
		// The first recorded report is the plain black action. The second is the black-and-report,
		// carrying ruid and the reason.
		assertEquals("black", server.reports.get(0).getString("type"));
		assertEquals("2", server.reports.get(1).getString("ruid"));
		assertEquals("头像、资料虚拟或冒用", server.reports.get(1).getString("report"));
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// Each of the two actions sends one broadcast. The second carries the reported user's id
		// as fa_uid.
		assertEquals(2, sent.size());
		assertEquals("action.blackReport", sent.get(1).getAction());
		assertEquals("2", sent.get(1).getStringExtra("fa_uid"));
	}

	@Test
	public void chatSetBlackAfterSessionLapsedClaimsNoSuccess() throws Exception {
		login("xiaoming", "123456");
		ChatSetPopup popup = new ChatSetPopup(app(), activity(), "2", "小红");
		// Clearing the server's sessions makes the next request meet an expired session. The test
		// then expects a second /user/login call, no toast and no recorded report.
		server.sessions.clear();
		popup.getContentView().findViewById(R.id.black).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForCalls("/user/login", 2);
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(server.reports.isEmpty());
	}

	@Test
	public void messageNotifyShowsNameAndMessageAndClosesOnTap() {
		Activity activity = activity();
		MessageNotifyPopup popup = new MessageNotifyPopup(activity, "1", "2", "chat", "msg", 1, "你好",
				null, "小红");
		// The popup is shown at the top of the activity's decor view, so isShowing can be checked
		// before and after the tap.
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
		assertEquals("小红", text(popup, R.id.sxhead22));
		assertEquals("你好", text(popup, R.id.last_message));
		// Tapping the first child of the content view is expected to dismiss the popup.
		assertTrue(popup.isShowing());
		((android.view.ViewGroup) popup.getContentView()).getChildAt(0).performClick();
		assertFalse(popup.isShowing());
	}
}
