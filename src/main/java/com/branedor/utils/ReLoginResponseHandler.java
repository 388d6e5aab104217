/*
 * Handles the reply to the sign-in that getErrorInfoAndLogin posts with the saved account. On
 * success the reply's results object and the same name and password go to UserInfo.saveUser. A
 * refused reply or a network failure is dropped without a message.
 */
package com.branedor.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedor.model.UserInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The reply to the background sign-in of ApiUrls.getErrorInfoAndLogin: keeps the user it carries.
 */
class ReLoginResponseHandler extends AsyncHttpResponseHandler {
	final Context context;
	final String name;
	final String password;

	ReLoginResponseHandler(Context context, String name, String password) {
		this.context = context;
		this.name = name;
		this.password = password;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		JSONObject reply = JSON.parseObject(new String(response));
		// The context is the application context, so the user is saved only when the application
		// is a UserInfo.
		if (reply.getBooleanValue("success") && context instanceof UserInfo) {
			((UserInfo) context).saveUser(reply.getJSONObject("results"), name, password);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
	}
}
