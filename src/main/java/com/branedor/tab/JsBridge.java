package com.branedor.tab;

import android.webkit.JavascriptInterface;

/**
 * The detail page's "xtt_java": a tapped comment makes its writer the one the next comment replies to.
 */
class JsBridge {
	final HuatiDetailsActivity activity;

	JsBridge(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	/** called by the page, off the main thread, with the comment writer's id and nickname */
	@JavascriptInterface
	public void reply(String userId, String userTitle) {
		activity.replyUserId = userId;
		activity.replyUserTitle = userTitle;
		// The fields are set on the page's thread; the hint is changed on the UI thread, where
		// views must be touched.
		activity.runOnUiThread(new ReplyHintTask(activity, "回复 " + userTitle));
	}
}
