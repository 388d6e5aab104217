package com.branedor.tab;

/**
 * Sets the comment editor's hint on the main thread.
 */
class ReplyHintTask implements Runnable {
	final HuatiDetailsActivity activity;
	final String hint;

	/**
	 * The hint is fixed when the task is built, not when it runs.
	 */
	ReplyHintTask(HuatiDetailsActivity activity, String hint) {
		this.activity = activity;
		this.hint = hint;
	}

	@Override
	public void run() {
		activity.commentEditor.setHint(hint);
	}
}
