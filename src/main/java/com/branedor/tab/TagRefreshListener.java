package com.branedor.tab;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads a tag's topics from page 1; pull up loads the next page while there is one.
 */
class TagRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TagHuatiListActivity activity;

	TagRefreshListener(TagHuatiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull down ignores hasMore and always starts again.
		activity.reFreshList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// hasMore comes from the size of the last page TagPageHandler read.
		if (activity.hasMore) {
			activity.loadPage("down");
		} else {
			// Nothing more to load: only the pull state ends.
			activity.new RefreshTask().execute();
		}
	}
}
