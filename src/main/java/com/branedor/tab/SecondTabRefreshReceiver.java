package com.branedor.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the second tab when a topic is deleted or published.
 */
class SecondTabRefreshReceiver extends BroadcastReceiver {
	final HuatiSecondTabFragment fragment;

	SecondTabRefreshReceiver(HuatiSecondTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any intent reloads from scratch; its action and extras are not read.
		fragment.reFreshList();
	}
}
