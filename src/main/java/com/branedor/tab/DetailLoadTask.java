package com.branedor.tab;

/**
 * Shows the detail once the reply is there, checking again every 1000 ms until then.
 */
class DetailLoadTask implements Runnable {
	final HuatiDetailsActivity activity;

	DetailLoadTask(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stops once detailLoaded is set, by this task or by DetailResponseHandler; otherwise it
		// tries again after one second.
		if (!activity.detailLoaded) {
			if (activity.showDetailInWeb()) {
				activity.detailLoaded = true;
			} else {
				activity.uiHandler.postDelayed(this, 1000);
			}
		}
	}
}
