/*
 * A dialog button handler that does nothing, so a click only lets the dialog close by default.
 */
package com.branedor.dialog;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

	final DeletePopup owner;
	
	
	/**
	 * 对话框按钮点击监听，不做任何操作
	 */
	 EmptyClickListener(DeletePopup owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
