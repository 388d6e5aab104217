/*
 * Shows the outcome of a black or report request from the chat menu, using the owning popup's
 * context for every toast. When the reply's success flag is true it shows the success text given
 * at construction. Otherwise it shows the error text that ApiUrls.getErrorInfoAndLogin derives
 * from the results field.
 */
package com.branedor.dialog;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;

import org.apache.http.Header;

/**
 * The black/report reply: toasts the success text, or the reply's error.
 */
class ReportResponseHandler extends AsyncHttpResponseHandler {

	final ChatSetPopup owner;
	final String successMessage;

	ReportResponseHandler(ChatSetPopup owner, String successMessage) {
		this.owner = owner;
		this.successMessage = successMessage;
	}

	@Override
	public void onSuccess(int httpResponseCode, Header[] responseHeaders,
			byte[] responseEntity) {
		String result = new String(responseEntity);
		String content = JSON.parseObject(result).getString("results");
		if (!JSON.parseObject(result).getBoolean("success")) {
			String abnormalInfo = ApiUrls.getErrorInfoAndLogin(content, owner.context);
			// An empty error text (a background re-login) shows nothing: the request did not succeed.
			if (abnormalInfo.length() > 0) {
				Toast.makeText(owner.context, abnormalInfo, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// This line is reached only when success is true, and the reply's results text is not
		// shown.
		Toast.makeText(owner.context, successMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(int httpResponseCode, Header[] responseHeaders,
			byte[] responseEntity, Throwable error) {
		error.printStackTrace();
		// Any failure shows the timeout message, whatever the status code or cause.
		Toast.makeText(owner.context, R.string.timeout, Toast.LENGTH_SHORT).show();
	}
}
