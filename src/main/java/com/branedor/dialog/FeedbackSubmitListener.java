package com.branedor.dialog;

import android.view.View;

/**
 * The 发送 button of the feedback screen: submits the feedback.
 */
class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity owner;

	FeedbackSubmitListener(FeedbackActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Checking and sending the feedback are left to FeedbackActivity.
		owner.submitFeedback();
	}
}
