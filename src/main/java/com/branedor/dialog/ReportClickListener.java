package com.branedor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The chat menu's report row: offers the report reasons, then blacks and reports the user.
 */
class ReportClickListener implements View.OnClickListener {

	final ChatSetPopup popup;
	final Activity activity;
	final String userId;

	ReportClickListener(ChatSetPopup popup, Activity activity, String userId) {
		this.popup = popup;
		this.activity = activity;
		this.userId = userId;
	}

	/**
	 * There is no cancel button. Back or an outside tap closes the list without sending anything.
	 */
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("举报理由")
				.setItems(popup.reportReasonItems, new ReportReasonListener(this)).show();
	}
}
