package com.branedor.tab;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;

import java.util.List;

import org.apache.http.Header;

/**
 * Handles one page of a tag's topics. Mode "up" replaces the rows, "down" appends them. Either way
 * the pull-to-refresh state ends.
 */
class TagPageHandler extends AsyncHttpResponseHandler {
	final TagHuatiListActivity activity;
	final String mode;

	TagPageHandler(TagHuatiListActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {

		// The pull state ends first, so it also ends when the reply is refused or parsing throws.
		activity.new RefreshTask().execute();
		String json = new String(response);
		String results = JSON.parseObject(json).getString("results");
		if (!JSON.parseObject(json).getBoolean("success")) {
			// An empty message (a background re-login) falls through, and the rows are still read.
			String info = ApiUrls.getErrorInfoAndLogin(results, activity);
			if (info.length() > 0) {
				Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Rows are cleared only after the reply is accepted, so a refused reply keeps the old
		// rows.
		if (mode.equals("up")) {
			activity.adapter.clearList();
		}
		String jsonTmp = JSON.parseObject(json).getString("rows");
		List<HuatiItem> tmpList = JsonUtils.jsonToEntityArray("{\"data\":" + jsonTmp + "}", HuatiItem.class);
		// With pageSize 10, a page of 10 keeps hasMore true and a page of 7 ends it; a last page
		// of exactly 10 needs one more, empty, load.
		activity.adapter.addList(activity.copyList(tmpList));
		// A short page is the last one.
		activity.hasMore = tmpList.size() >= activity.pageSize;
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		// A failure also ends the pull state; rows and hasMore stay as they were.
		activity.new RefreshTask().execute();
		e.printStackTrace();
	}
}
