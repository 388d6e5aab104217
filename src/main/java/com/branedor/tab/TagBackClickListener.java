/*
 * A tap finishes TagHuatiListActivity, closing the tag's topic list.
 */
package com.branedor.tab;

import android.view.View;

/**
 * Closes a tag's topic list.
 */
class TagBackClickListener implements View.OnClickListener {
	final TagHuatiListActivity activity;

	TagBackClickListener(TagHuatiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
