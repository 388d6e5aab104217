package com.branedor.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the detail screen when its topic is deleted ("action.huatiDelete").
 */
class DetailDeleteReceiver extends BroadcastReceiver {
	final HuatiDetailsActivity activity;

	DetailDeleteReceiver(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Finishes on every broadcast it receives, without reading the intent.
		activity.finish();
	}
}
