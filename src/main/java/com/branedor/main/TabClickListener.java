package com.branedor.main;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A tab button: shows its fragment in the tab container.
 */
class TabClickListener implements View.OnClickListener {
	final MainTabActivity activity;
	final Fragment fragment;

	TabClickListener(MainTabActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The same fragment instance is shown on every tap of this tab.
		activity.showTab(fragment);
	}
}
