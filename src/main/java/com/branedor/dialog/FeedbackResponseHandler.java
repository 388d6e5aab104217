/*
 * Turns the server's reply to a submitted feedback into a toast. On success it shows the reply's
 * results text and closes the feedback screen; otherwise it shows the error text that
 * ApiUrls.getErrorInfoAndLogin returns.
 */
package com.branedor.dialog;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;

import org.apache.http.Header;

/**
 * The reply to a feedback: toasts it and closes the feedback screen on success.
 */
class FeedbackResponseHandler extends AsyncHttpResponseHandler {

	final FeedbackActivity owner;

	FeedbackResponseHandler(FeedbackActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int httpResponseCode, Header[] responseHeaders,
			byte[] responseEntity) {
		JSONObject reply = JSON.parseObject(new String(responseEntity));
		String content = reply.getString("results");
		if (reply.getBooleanValue("success")) {
			Toast.makeText(owner, content, Toast.LENGTH_SHORT).show();
			owner.finish();
		} else {
			String info = ApiUrls.getErrorInfoAndLogin(content, owner);
			// An empty error text gives no toast, and the screen stays open.
			if (info.length() > 0) {
				Toast.makeText(owner, info, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(int httpResponseCode, Header[] responseHeaders,
			byte[] responseEntity, Throwable error) {
		// Any transport failure or error status gives the same timeout message, and the screen
		// stays open for another try.
		Toast.makeText(owner, R.string.timeout, Toast.LENGTH_SHORT).show();
	}
}
