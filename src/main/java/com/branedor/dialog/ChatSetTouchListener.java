package com.branedor.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the chat menu on a touch outside its rows.
 */
class ChatSetTouchListener implements View.OnTouchListener {

	final ChatSetPopup owner;

	ChatSetTouchListener(ChatSetPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The rows take their own touches, so a touch that reaches the root is outside them.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.dismiss();
		}
		// Returning true consumes every touch, including the DOWN and MOVE events before the UP.
		return true;
	}
}
