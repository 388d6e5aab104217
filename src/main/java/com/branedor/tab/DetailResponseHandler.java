/*
 * Handles the topic detail reply. On success it keeps the raw JSON text and the hd object's user
 * id, title, content and images on the activity, then tries showDetailInWeb. If that returns
 * false, detailLoaded stays false, which is the flag DetailLoadTask checks before retrying every
 * second. A refused reply toasts non-empty server text, and a failed request toasts the timeout
 * text.
 */
package com.branedor.tab;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The topic's detail reply: keeps it and shows it in the page.
 */
class DetailResponseHandler extends AsyncHttpResponseHandler {
	final HuatiDetailsActivity activity;

	DetailResponseHandler(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = new String(responseBody);
		JSONObject reply = JSON.parseObject(result);
		if (reply.getBoolean("success")) {
			activity.responseJson = result;
			JSONObject hd = reply.getJSONObject("hd");
			activity.huatiUserId = hd.getString("user_id");
			activity.title = hd.getString("hd_title");
			activity.content = hd.getString("hd_content");
			activity.imgs = hd.getString("hd_imgs");
			// Setting detailLoaded here stops any pending DetailLoadTask from showing the detail a
			// second time.
			if (activity.showDetailInWeb()) {
				activity.detailLoaded = true;
			}
		} else {
			String info = ApiUrls.getErrorInfoAndLogin(reply.getString("results"), activity);
			if (info.length() > 0) {
				Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(activity, R.string.timeout, Toast.LENGTH_SHORT).show();
	}
}
