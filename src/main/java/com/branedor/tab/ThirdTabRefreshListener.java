package com.branedor.tab;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the third tab from page 1; pull up loads the next page while there is one.
 */
class ThirdTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HuatiThirdTabFragment fragment;

	ThirdTabRefreshListener(HuatiThirdTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull down ignores hasMore and always starts again.
		fragment.reFreshList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// hasMore comes from the size of the last page ThirdTabPageHandler read.
		if (fragment.hasMore) {
			fragment.loadPage("down");
		} else {
			// Nothing more to load: only the pull state ends.
			fragment.new RefreshTask().execute();
		}
	}
}
