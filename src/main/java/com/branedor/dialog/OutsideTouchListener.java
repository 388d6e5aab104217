/*
 * Closes the DeletePopup when a touch ends above its pop_layout view. For example, with the
 * layout's top at 300, a release at y=120 dismisses the popup and a release at y=400 does not.
 */
package com.branedor.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.branedor.mfriends.R;

class OutsideTouchListener implements View.OnTouchListener {
	
	final  DeletePopup owner;
	
	/* 外部触摸事件处理，点击弹出框上方区域关闭弹出框
	 * 
	 * @param owner
	 */
	 OutsideTouchListener(DeletePopup owner) {
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = owner.rootView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				owner.dismiss();
			}
		}
		// Returns true, so every touch on this view is consumed.
		return true;
	}

}
