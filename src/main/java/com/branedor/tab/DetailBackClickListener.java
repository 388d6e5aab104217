package com.branedor.tab;

import android.view.View;

/**
 * The back button of the detail screen: closes it.
 */
class DetailBackClickListener implements View.OnClickListener {
	final HuatiDetailsActivity activity;

	DetailBackClickListener(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only finishes; any text left in the comment editor is dropped.
		activity.finish();
	}
}
