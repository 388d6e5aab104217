package com.branedor.tab;

import android.view.View;

/**
 * The menu button of the detail screen: opens the topic's menu popup.
 */
class OpBtnClickListener implements View.OnClickListener {
	final HuatiDetailsActivity activity;

	OpBtnClickListener(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All menu handling is left to huatiSet; this listener holds no state.
		activity.huatiSet(activity);
	}
}
