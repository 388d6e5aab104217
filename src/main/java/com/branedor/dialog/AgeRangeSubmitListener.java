/*
 * Writes the chosen ages into the target TextView as low-high, comparing them as integers so
 * either wheel may hold the larger one. For example, start 35 and end 20 gives "20-35". It then
 * closes the popup.
 */
package com.branedor.dialog;

import android.view.View;
import android.widget.TextView;

class AgeRangeSubmitListener implements View.OnClickListener {
	
	final AgeRangePopup dialog;
	final View textTarget;
	
	/**
	 * 选择完成点击响应
	 * 
	 * @param dialog
	 */
	AgeRangeSubmitListener(AgeRangePopup dialog, View textTarget) {
		this.dialog=dialog;
		this.textTarget = textTarget;
	}
	@Override
	public void onClick(View v) {
		// 按从小到大的顺序显示范围
		if (Integer.valueOf(dialog.endYear) > Integer.valueOf(dialog.startYear)) {
			((TextView) textTarget).setText(dialog.startYear + "-"
					+ dialog.endYear);
		} else {
			((TextView) textTarget).setText(dialog.endYear + "-"
					+ dialog.startYear);
		}
		//选择年龄完成后，退出年龄弹出框
		dialog.dismiss();
	}

}
