/*
 * Writes the popup's selectedDate into the target TextView when submit is clicked, then dismisses
 * the popup.
 */
package com.branedor.dialog;

import android.view.View;
import android.widget.TextView;

class BirthdaySubmitListener implements View.OnClickListener {
	final BirthdayPopup dialog;
	final View target;
	
	
	/**
	 * @param dialog
	 * @param target
	 */
	BirthdaySubmitListener(BirthdayPopup dialog, View target) {
		this.dialog=dialog;
		this.target = target;
	}
	@Override
	public void onClick(View v) {
		((TextView) target).setText(dialog.selectedDate);
		dialog.dismiss();
		
	}

}
