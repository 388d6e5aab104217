/*
 * Recomputes both age values of the popup whenever either wheel moves, ignoring which wheel fired
 * and its old and new positions.
 */
package com.branedor.dialog;

import com.branedor.widget.OnWheelChangedListener;
import com.branedor.widget.WheelView;

class AgeRangeChangeListener implements OnWheelChangedListener {
	
	final AgeRangePopup dialog;
	
	
	AgeRangeChangeListener(AgeRangePopup dialog) {
		this.dialog=dialog;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.updateYearRange(dialog.startYearWheel, dialog.endYearWheel);
	}

}
