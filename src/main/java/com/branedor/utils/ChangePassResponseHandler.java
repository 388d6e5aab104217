/*
 * Parses the reply once and toasts its results text. On success the new password replaces
 * user_password in the userInfo preferences, which a later background re-login reads. A refusal is
 * passed through ApiUrls.getErrorInfoAndLogin.
 */
package com.branedor.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedor.mfriends.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The reply to a password change: toasts it and, on success, keeps the new password.
 */
class ChangePassResponseHandler extends AsyncHttpResponseHandler {
	final Activity activity;
	final String newPassword;

	ChangePassResponseHandler(Activity activity, String newPassword) {
		this.activity = activity;
		this.newPassword = newPassword;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONObject reply = JSON.parseObject(new String(response));
		String results = reply.getString("results");
		// fastjson's getBooleanValue gives false for a missing success, so such a reply counts as
		// refused.
		if (reply.getBooleanValue("success")) {
			activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
					.putString("user_password", newPassword).commit();
		} else {
			// For a lost session this starts a background sign-in and returns "", and the length
			// check below then skips the toast.
			results = ApiUrls.getErrorInfoAndLogin(results, activity);
		}
		if (results.length() > 0) {
			Toast.makeText(activity, results, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
		// A network failure shows the timeout text, and nothing is saved.
		Toast.makeText(activity, R.string.timeout, Toast.LENGTH_SHORT).show();
	}
}
