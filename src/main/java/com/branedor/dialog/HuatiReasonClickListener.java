package com.branedor.dialog;

import android.content.DialogInterface;

/**
 * A chosen report reason: posts the report of the topic through its popup.
 */
class HuatiReasonClickListener implements DialogInterface.OnClickListener {

	final HuatiReportClickListener owner;

	HuatiReasonClickListener(HuatiReportClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same reportReasonItems array the dialog lists, so it is always in
		// range.
		owner.owner.submitReport(owner.huatiId, owner.owner.reportReasonItems[which]);
	}

}
