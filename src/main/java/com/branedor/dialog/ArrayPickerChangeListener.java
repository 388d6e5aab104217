/*
 * A wheel change listener for ArrayPickerPopup that does nothing. The selection is read only when
 * submit is clicked, so moving the wheel updates no state.
 */
package com.branedor.dialog;

import com.branedor.widget.OnWheelChangedListener;
import com.branedor.widget.WheelView;

class ArrayPickerChangeListener implements OnWheelChangedListener {
	
	final ArrayPickerPopup owner;

	/**
	 * 滚轮变化监听，不做任何操作
	 * 
	 * @param owner
	 */
	 ArrayPickerChangeListener(ArrayPickerPopup owner) {
		 this.owner=owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

}
