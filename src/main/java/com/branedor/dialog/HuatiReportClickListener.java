/*
 * Opens a dialog listing the owner popup's report reasons. A chosen reason goes to
 * HuatiReasonClickListener, which reads owner and huatiId to call submitReport.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * 举报: a dialog of reasons for reporting the topic.
 */
class HuatiReportClickListener implements View.OnClickListener {

	final DeletePopup owner;
	final Activity activity;
	final String huatiId;

	HuatiReportClickListener(DeletePopup owner, Activity activity, String huatiId) {
		this.owner = owner;
		this.activity = activity;
		this.huatiId = huatiId;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle("举报理由");
		dialogBuilder.setItems(owner.reportReasonItems, new HuatiReasonClickListener(this));
		dialogBuilder.setNegativeButton("取消", new EmptyClickListener(owner));
		dialogBuilder.create().show();
		// The dialog is built on the activity, not the popup, so closing the popup here leaves the
		// dialog open.
		owner.dismiss();
	}

}
