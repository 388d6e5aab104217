/*
 * Starts the activity class it was given, with no extras, on top of the main tab screen, which
 * stays open underneath.
 */
package com.branedor.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * An entry of the start screen: opens its screen.
 */
class OpenScreenClickListener implements View.OnClickListener {
	final MainTabActivity activity;
	final Class<? extends Activity> screen;

	OpenScreenClickListener(MainTabActivity activity, Class<? extends Activity> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, screen));
	}
}
