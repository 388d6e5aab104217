/*
 * Shares a topic through the system chooser, then closes the topic menu. The title goes in as the
 * subject, and the title and content joined by a newline go in as the text.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 转发: sends the topic's title and content through an ACTION_SEND chooser.
 */
class HuatiForwardClickListener implements View.OnClickListener {

	final DeletePopup owner;
	final Activity activity;
	final String title;
	final String content;

	HuatiForwardClickListener(DeletePopup owner, Activity activity, String title, String content) {
		this.owner = owner;
		this.activity = activity;
		this.title = title;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// For title "A" and content "B", the shared text is A, a line break, then B.
		send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content);
		activity.startActivity(Intent.createChooser(send, "转发"));
		owner.dismiss();
	}

}
