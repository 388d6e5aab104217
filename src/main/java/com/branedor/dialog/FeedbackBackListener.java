package com.branedor.dialog;

import android.view.View;

/**
 * The back button of the feedback screen: closes it.
 */
class FeedbackBackListener implements View.OnClickListener {

	final FeedbackActivity owner;

	FeedbackBackListener(FeedbackActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Closes the screen without sending anything to the server.
		owner.finish();
	}
}
