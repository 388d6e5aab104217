/*
 * Checks where the main tab activity goes at start. With a saved login it shows the first tab
 * fragment in R.id.tab_content and swaps fragments as the tab views are clicked. With no account
 * it forwards to registration, or to login when started with the flag extra set to 1.
 */
package com.branedor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branedor.AppTest;
import com.branedor.mfriends.LoginActivity;
import com.branedor.mfriends.R;
import com.branedor.mfriends.RegisterActivity;
import com.branedor.tab.AttentionFirstTabFragment;
import com.branedor.tab.HuatiFirstTabFragment;
import com.branedor.tab.HuatiThirdTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabTest extends AppTest {

	/**
	 * Returns the fragment currently attached to the tab container, or null if there is none.
	 */
	private Object shownTab(MainTabActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.tab_content);
	}

	@Test
	public void savedAccountShowsTabsThatSwitch() throws Exception {
		login("xiaoming", "123456");
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertTrue(shownTab(activity) instanceof HuatiFirstTabFragment);
		activity.findViewById(R.id.tab_canyu).performClick();
		// Fragment changes from a tab click are committed later, so they are run here before the
		// container is read.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(shownTab(activity) instanceof HuatiThirdTabFragment);
		activity.findViewById(R.id.tab_attention).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(shownTab(activity) instanceof AttentionFirstTabFragment);
		// Clicking the already selected tab again must leave the same fragment type in place.
		activity.findViewById(R.id.tab_attention).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(shownTab(activity) instanceof AttentionFirstTabFragment);
	}

	@Test
	public void noAccountOpensRegisterOrLoginAfterLogout() {
		// This test does no login, so the activity starts registration and finishes itself.
		MainTabActivity first = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());
		// The settings logout in AccountTest starts the main activity with flag=1. Here that extra
		// makes it open login instead of registration.
		Intent afterLogout = new Intent(app(), MainTabActivity.class).putExtra("flag", 1);
		MainTabActivity second = Robolectric.buildActivity(MainTabActivity.class, afterLogout).setup().get();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}
}
