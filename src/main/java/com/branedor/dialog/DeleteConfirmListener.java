/*
 * Handles a delete click by asking for confirmation in an AlertDialog on the activity. Confirm
 * deletes targetId through ConfirmDeleteListener, and cancel does nothing.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
	
	final DeletePopup owner;
	final Activity activity;
	final String targetId;
	
	
	/**
	 * 删除确认响应事件监听
	 */
	 DeleteConfirmListener(DeletePopup owner, Activity activity,
			String targetId) {
		this.owner=owner;
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void onClick(View v) {
		// 弹出对话框，提示用户确认操作
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle("确认删除吗");
		dialogBuilder.setPositiveButton("确认", new ConfirmDeleteListener(this));
		dialogBuilder.setNegativeButton("取消", new CancelDeleteListener(this));
		dialogBuilder.create().show();
		// The popup closes at once while the alert stays open; the alert's listeners still reach
		// the popup through this object.
		owner.dismiss();
	}

}
