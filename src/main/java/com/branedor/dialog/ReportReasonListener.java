package com.branedor.dialog;

import android.content.DialogInterface;

/**
 * The report reasons dialog's items: sends the black and report with the chosen reason.
 */
class ReportReasonListener implements DialogInterface.OnClickListener {

	final ReportClickListener owner;

	ReportReasonListener(ReportClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A single request of type "blackreport" both blacks and reports the user. The reason is
		// the chosen item's text.
		owner.popup.submitReport(owner.userId, "blackreport", owner.popup.reportReasonItems[which]);
	}
}
