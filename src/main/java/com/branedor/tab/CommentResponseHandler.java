/*
 * Handles the reply to posting a comment from a topic's detail screen. On success it empties the
 * editor and restores the default hint. It also clears the reply target that JsBridge sets, then
 * calls loadDetail to fetch the detail again. A refused reply toasts non-empty server text, and a
 * failed request toasts the timeout text.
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
 * The comment post's reply: on success clears the editor and the reply target and loads the detail
 * again.
 */
class CommentResponseHandler extends AsyncHttpResponseHandler {
	final HuatiDetailsActivity activity;

	CommentResponseHandler(HuatiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONObject reply = JSON.parseObject(new String(responseBody));
		if (reply.getBoolean("success")) {
			activity.commentEditor.setText("");
			activity.commentEditor.setHint(R.string.detail_comment_hint);
			// Clearing both undoes what a tapped comment set, matching the hint reset above.
			activity.replyUserId = "";
			activity.replyUserTitle = "";
			activity.loadDetail();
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
