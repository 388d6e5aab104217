package com.branedor.dialog;

import android.os.Handler;

/**
 * The chat menu's handler, bound to it; nothing sends to it.
 */
class ChatSetHandler extends Handler {

	final ChatSetPopup owner;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs it.
	 */
	ChatSetHandler(ChatSetPopup owner) {
		this.owner = owner;
	}
}
