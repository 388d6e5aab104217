/*
 * Drives registration, login and logout through their activities. The results are checked in three
 * places: the toasts shown, the server's users and sessions, and the userInfo shared preferences.
 */
package com.branedor.mfriends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.branedor.AppTest;
import com.branedor.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in and log out through the account screens. */
public class AccountTest extends AppTest {

	/**
	 * Sets both fields and returns the same activity, so the call can be chained with a click.
	 */
	private Activity fill(Activity a, String name, String password) {
		((EditText) a.findViewById(R.id.edt_name)).setText(name);
		((EditText) a.findViewById(R.id.edt_password)).setText(password);
		return a;
	}

	private Activity register(String name, String password) {
		return fill(Robolectric.buildActivity(RegisterActivity.class).setup().get(), name, password);
	}

	/**
	 * Mode 0 is MODE_PRIVATE. The file name must match the one the app writes.
	 */
	private SharedPreferences prefs() {
		return app().getSharedPreferences("userInfo", 0);
	}

	/**
	 * Takes the next started intent off the shadow, so a second call reads the intent after it.
	 */
	private void assertOpened(Class<?> screen, Activity from) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void invalidFormShowsFirstRuleAndPostsNothing() throws Exception {
		// A blank password first fails the completeness rule. After refilling, a two-letter name
		// fails the length rule. Both stop before any dialog opens or any request is sent.
		Activity a = register("abc", " ");
		a.findViewById(R.id.save_female_btn).performClick();
		assertEquals("请填写完整注册信息!", ShadowToast.getTextOfLatestToast());
		fill(a, "ab", "pw").findViewById(R.id.save_male_btn).performClick();
		assertEquals("用户名太短!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(server.calls.isEmpty());
	}

	@Test
	public void registerSavesAccountAndOpensMain() throws Exception {
		// The spaces around the name must be trimmed, because the server then knows the user as
		// dawei. The male button stores gender "1".
		Activity a = register(" dawei ", "pass12");
		a.findViewById(R.id.save_male_btn).performClick();
		waitFor(a::isFinishing);
		assertOpened(MainTabActivity.class, a);
		// The progress dialog opened for the request must be closed once registration finishes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1", server.userByName("dawei").getString("user_gender"));
		assertEquals(server.userByName("dawei").getString("user_id"), app().getUser_id());
		assertTrue(prefs().getBoolean("LOADED", false));
		assertEquals("dawei", prefs().getString("login_name", ""));
		assertEquals("pass12", prefs().getString("user_password", ""));
	}

	@Test
	public void takenNameShowsRefusal() throws Exception {
		// xiaoming already exists, since the other tests log in as that user. Registration is
		// refused, the screen stays open and the dialog is closed.
		Activity a = register("xiaoming", "123");
		a.findViewById(R.id.save_female_btn).performClick();
		waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logoutThenLogin() throws Exception {
		login("xiaoming", "123456");
		Activity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		// Logout clears LOADED at once and restarts the main activity with flag=1. The server-side
		// logout call is awaited separately because it comes later.
		config.findViewById(R.id.config_logout).performClick();
		assertFalse(prefs().getBoolean("LOADED", true));
		assertTrue(config.isFinishing());
		// peekNextStartedActivity leaves the intent in place, so assertOpened can still consume
		// it.
		Intent next = shadowOf(config).peekNextStartedActivity();
		assertEquals(1, next.getIntExtra("flag", 0));
		assertOpened(MainTabActivity.class, config);
		waitForCalls("/user/logout", 1);
		assertTrue(server.sessions.isEmpty());
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fill(login, "xiaohong", "654321").findViewById(R.id.login_submit_btn).performClick();
		waitFor(login::isFinishing);
		// The mask isolates FLAG_ACTIVITY_CLEAR_TASK, so other flags on the intent do not affect
		// the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK,
				shadowOf(login).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
		assertOpened(MainTabActivity.class, login);
		assertEquals("2", app().getUser_id());
		assertTrue(prefs().getBoolean("LOADED", false));
		assertEquals("xiaohong", prefs().getString("login_name", ""));
	}
}
