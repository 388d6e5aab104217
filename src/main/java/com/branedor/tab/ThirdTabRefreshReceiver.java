package com.branedor.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the third tab when a topic is deleted.
 */
class ThirdTabRefreshReceiver extends BroadcastReceiver {
	final HuatiThirdTabFragment fragment;

	ThirdTabRefreshReceiver(HuatiThirdTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any intent reloads from scratch; its action and extras are not read.
		fragment.reFreshList();
	}
}
