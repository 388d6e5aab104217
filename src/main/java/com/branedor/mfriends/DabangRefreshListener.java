/*
 * Links the pull-to-refresh list to loading. Pulling down or up stamps the header with the current
 * date and time, then calls loadList with "up" or "down". It also runs a new LoadListTask and asks
 * the adapter to redraw.
 */
package com.branedor.mfriends;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DabangRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DabangActivity activity;

    DabangRefreshListener(DabangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> prbListView) {
        // The flags yield one abbreviated date-and-time label, which is shown ahead of the loading
        // text.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        prbListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                label + "正在加载最新榜单...");
        activity.loadList("up");
        DabangActivity.LoadListTask listTask = activity.new LoadListTask();
        listTask.execute();
        activity.adapter.notifyDataSetChanged();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> prbListView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        prbListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                label + "正在加载榜单...");
        // "down" is the value DabangListResponseHandler treats as append, unlike "up", which
        // clears the adapter first.
        activity.loadList("down");
        DabangActivity.LoadListTask listTask = activity.new LoadListTask();
        listTask.execute();
        activity.adapter.notifyDataSetChanged();
    }

}
