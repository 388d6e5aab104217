package com.branedor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * Starts the app: the manifest's launcher activity under Robolectric (the host here), against the
 * stand-in server at mfriends.server (started on 127.0.0.1:7788 when none answers), and prints the
 * texts of the first screen. Left out of the default test run; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// An existing mfriends.server property wins. Writing it back makes the app read the same
		// address.
		String server = System.getProperty("mfriends.server", "http://127.0.0.1:" + StubServer.PORT);
		System.setProperty("mfriends.server", server);
		try {
			// Any failure to fetch the about page counts as no server, so a local one is started
			// on the fixed port.
			new URL(server + "/about/about.html").openStream().close();
		} catch (Exception noServer) {
			new StubServer("127.0.0.1", StubServer.PORT);
		}
		Activity first = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Activity shown = first;
		// The launcher may start another screen right away, such as registration when there is no
		// account. That screen is then built and printed instead.
		android.content.Intent next = shadowOf(first).getNextStartedActivity();
		if (next != null) {
			shown = (Activity) Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// Runs posted main-thread work so views are filled before their texts are printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + shown.getClass().getSimpleName());
		print(shown.getWindow().getDecorView());
	}

	/**
	 * Depth-first, in child order, printing only visible TextViews with non-empty text.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
