/*
 * Handles the reply to a verification request for one type. On success it broadcasts
 * action.RengZhengStatus with that type and status 0, which StatusBroadcastReceiver passes to
 * updateStatus. A refused reply toasts the server's error text when there is any, and a failed
 * request toasts the timeout text.
 */
package com.branedor.mfriends;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedor.utils.ApiUrls;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The reply to a verification request: once accepted, broadcasts the type as under review (0).
 */
class RenzhengApplyResponseHandler extends AsyncHttpResponseHandler {
    final RenZhengActivity activity;
    final String type;

    RenzhengApplyResponseHandler(RenZhengActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONObject reply = JSON.parseObject(new String(responseBody));
        if (reply.getBooleanValue("success")) {
            Intent intent = new Intent("action.RengZhengStatus");
            intent.putExtra("type", type);
            // Status 0 is the value sent for a request just accepted; the receiver also reads 0
            // when this extra is absent, so both paths agree.
            intent.putExtra("status", 0);
            activity.sendBroadcast(intent);
        } else {
            String text = ApiUrls.getErrorInfoAndLogin(reply.getString("results"), activity);
            if (text.length() > 0) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Toast.makeText(activity, R.string.timeout, Toast.LENGTH_SHORT).show();
    }
}
