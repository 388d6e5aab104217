/*
 * Handles the server reply for one page of the list. It reads the "success" flag and may show an
 * error toast. It then parses the "rows" array into DabangItem objects and updates the activity's
 * isLastPage flag. On an "up" load it replaces the adapter's items; otherwise it appends them. On
 * request failure it falls back to local data only when ApiUrls.useLocalData is set.
 */
package com.branedor.mfriends;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.branedor.model.DabangItem;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class DabangListResponseHandler extends AsyncHttpResponseHandler {
    final DabangActivity activity;
    final String refreshType;

    DabangListResponseHandler(DabangActivity activity, String refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = new String(responseBody);
        if (response != null) {
            String results = JSON.parseObject(response).getString("results");

            boolean success = JSON.parseObject(response).getBoolean(
                    "success");

            if (!success) {
                // The reply is dropped only if getErrorInfoAndLogin returns non-empty text; with
                // empty text, processing falls through and the rows are still parsed.
                results = ApiUrls.getErrorInfoAndLogin(results, activity);
                if (results.length() > 0) {
                    Toast.makeText(activity, results, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }

            Integer total = JSON.parseObject(response).getInteger("results");
            // The bare rows array is wrapped as {"data": [...]} before it is handed to
            // JsonUtils.jsonToEntityArray.
            response = "{\"data\":" + JSON.parseObject(response).getString("rows") + "}";
            List<DabangItem> list = JsonUtils.jsonToEntityArray(response, DabangItem.class);

            if (list != null) {
                // fewer rows than a full page means there is nothing more to load
                if (list.size() < activity.pageSize) {
                    activity.isLastPage = true;
                } else {
                    activity.isLastPage = false;
                }
                // An empty page leaves the adapter untouched, so an "up" refresh that returns no
                // rows keeps the old items.
                if (list.size() > 0) {
                    if (refreshType.equals("up")) {
                        activity.adapter.clearList();
                    }

                    activity.adapter.addList(activity.toItemList(list));

                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (ApiUrls.useLocalData) {
            activity.adapter.addList(activity.getLocalList());
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }

    }
}
