/*
 * Handles the reply that lists verification records. For the edu and shengfeng types, each
 * record's status and message are stored on the activity. Every record, whatever its type, is
 * passed to updateStatus so the screen shows it. A refused reply toasts the server's error text
 * when it is not empty, and a failed request toasts the timeout text.
 */
package com.branedor.mfriends;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.branedor.utils.ApiUrls;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The reply to RENZHENG_INFO_URL: each requested type's status and message, shown on the screen.
 */
class RenzhengInfoCallback extends AsyncHttpResponseHandler {
    final RenZhengActivity activity;

    RenzhengInfoCallback(RenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONObject reply = JSON.parseObject(new String(responseBody));
        if (!reply.getBooleanValue("success")) {
            String text = ApiUrls.getErrorInfoAndLogin(reply.getString("results"), activity);
            if (text.length() > 0) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        JSONArray results = reply.getJSONArray("results");
        for (int n = 0; n < results.size(); n++) {
            JSONObject item = results.getJSONObject(n);
            String type = item.getString("type");
            // getIntValue gives 0 for a missing status, so a record without one reads as status 0.
            int status = item.getIntValue("status");
            // equals is called on the record's own value, so each record must carry a type string;
            // other types keep no fields here.
            if (type.equals("edu")) {
                activity.eduStatus = status;
                activity.eduMessage = item.getString("message");
            } else if (type.equals("shengfeng")) {
                activity.shengfengStatus = status;
                activity.shengfengMessage = item.getString("message");
            }
            activity.updateStatus(type, status);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        Toast.makeText(activity, R.string.timeout, Toast.LENGTH_SHORT).show();
    }
}
