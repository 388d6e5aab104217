/*
 * Each tap inflates a fresh publish form and keeps its title and content editors in fields. The
 * publish button's PublishConfirmListener reads the texts from those fields, and cancel only
 * closes the dialog.
 */
package com.branedor.tab;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.branedor.mfriends.R;

/**
 * Opens the dialog that publishes a topic under the list's tag: a title and a content field.
 */
class PublishClickListener implements View.OnClickListener {
	final TagHuatiListActivity activity;
	EditText titleEditor;
	EditText contentEditor;

	PublishClickListener(TagHuatiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View form = LayoutInflater.from(activity).inflate(R.layout.huati_publish_dialog, null);
		// A later tap replaces both editors, so the confirm listener reads whichever form was
		// inflated last.
		titleEditor = (EditText) form.findViewById(R.id.publish_title);
		contentEditor = (EditText) form.findViewById(R.id.publish_content);
		// The tag's name titles the dialog, and the null negative listener leaves cancel with
		// nothing to do beyond dismissing.
		new AlertDialog.Builder(activity).setTitle(activity.tagName).setView(form)
				.setPositiveButton(R.string.topic_publish, new PublishConfirmListener(this))
				.setNegativeButton(R.string.topic_cancel, null).show();
	}
}
