package com.branedor.tab;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;

import org.apache.http.Header;

/**
 * Handles the publish reply: on success the second tab is told through "action.setItemCurrentForAdd"
 * and the tag's list reloads.
 */
class PublishReplyHandler extends AsyncHttpResponseHandler {
	final TagHuatiListActivity activity;

	PublishReplyHandler(TagHuatiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// Decoded with the platform's default charset.
		String json = new String(response);
		String results = JSON.parseObject(json).getString("results");
		// A refused reply returns here even when the message is empty, so nothing reloads; the
		// page handlers fall through instead.
		if (!JSON.parseObject(json).getBoolean("success")) {
			// An empty message means a background re-login: the user publishes again.
			String info = ApiUrls.getErrorInfoAndLogin(results, activity);
			if (info.length() > 0) {
				Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// On success results holds the text the server sends, shown as it is.
		Toast.makeText(activity, results, Toast.LENGTH_SHORT).show();
		// The action text must match the one the second tab's receiver listens for.
		activity.sendBroadcast(new Intent("action.setItemCurrentForAdd"));
		activity.reFreshList();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		// Every failure, not only a timeout, shows the timeout text.
		Toast.makeText(activity, activity.getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();
	}
}
