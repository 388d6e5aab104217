/*
 * Positive-button handler for the delete confirmation. It asks the DeletePopup held by the
 * DeleteConfirmListener to delete the item with that listener's targetId.
 */
package com.branedor.dialog;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	
	final DeleteConfirmListener owner;
	
	
	/** 
	 * Description:用户确认删除点击确定事件监听
	 */
	ConfirmDeleteListener(DeleteConfirmListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 确认删除，删除 targetId 对应的项
		owner.owner.deleteItem(owner.targetId);
		
	}

}
