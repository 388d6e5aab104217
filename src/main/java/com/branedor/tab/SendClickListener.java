package com.branedor.tab;

import android.view.View;

/**
 * The send button: posts the editor's text as a comment.
 */
class SendClickListener implements View.OnClickListener {
	final HuatiDetailsActivity activity;

	SendClickListener(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The editor text goes as it is, without trimming.
		activity.sendComment(activity.commentEditor.getText().toString());
	}
}
