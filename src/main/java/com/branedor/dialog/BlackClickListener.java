/*
 * Handles a tap on the chat menu's black row by opening a confirm dialog. Its 确认拉黑 button gets a
 * BlackConfirmListener, which reads this listener's popup and userId to send the black; 取消 only
 * closes the dialog.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The chat menu's black row: asks 确认拉黑, then blacks the user.
 */
class BlackClickListener implements View.OnClickListener {

	final ChatSetPopup popup;
	final Activity activity;
	final String userId;

	BlackClickListener(ChatSetPopup popup, Activity activity, String userId) {
		this.popup = popup;
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setMessage("确认拉黑该用户？")
				.setPositiveButton("确认拉黑", new BlackConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}
}
