/*
 * Rebuilds the day wheel and the selected date string of BirthdayPopup whenever any of its wheels
 * moves, using only the popup's current wheel positions.
 */
package com.branedor.dialog;

import com.branedor.widget.OnWheelChangedListener;
import com.branedor.widget.WheelView;

class BirthdayChangeListener implements OnWheelChangedListener {
	
	final BirthdayPopup dialog;
	
	BirthdayChangeListener(BirthdayPopup dialog) {
		this.dialog=dialog;
	}
	
	

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog. updateDayWheel(dialog.yearWheel, dialog.monthWheel, dialog.dayWheel);
		
	}

}
