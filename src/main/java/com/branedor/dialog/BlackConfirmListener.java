package com.branedor.dialog;

import android.content.DialogInterface;

/**
 * The black confirm dialog's 确认拉黑 button: sends the black.
 */
class BlackConfirmListener implements DialogInterface.OnClickListener {

	final BlackClickListener owner;

	BlackConfirmListener(BlackClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Sends type "black" with an empty reason. which is not used.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.popup.submitReport(owner.userId, "black", "");
	}
}
