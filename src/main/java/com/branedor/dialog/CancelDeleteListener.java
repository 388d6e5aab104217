/*
 * Negative-button handler for the delete confirmation. It does nothing, so the dialog just closes
 * and no item is deleted.
 */
package com.branedor.dialog;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	
	final DeleteConfirmListener owner;
	
	/**
	 * 取消删除事件监听
	 */
	CancelDeleteListener(DeleteConfirmListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}

}
