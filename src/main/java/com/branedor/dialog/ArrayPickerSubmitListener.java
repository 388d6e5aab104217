/*
 * On submit, copies the text of the wheel's current row into the target, then dismisses the popup.
 * The target must be a TextView, or the cast throws ClassCastException.
 */
package com.branedor.dialog;

import android.view.View;
import android.widget.TextView;

class ArrayPickerSubmitListener implements View.OnClickListener {

	final ArrayPickerPopup owner;

	final View target;

	/**
	 * 选择完成点击监听构造函数
	 * 
	 * @param owner
	 */
	 ArrayPickerSubmitListener(ArrayPickerPopup owner,View target) {
		this.owner=owner;
		this.target=target;
	}

	@Override
	public void onClick(View v) {
		((TextView)target).setText(owner.adapter.getItemText(owner.wheel.getCurrentItem()));
		owner.dismiss();
	}

}
