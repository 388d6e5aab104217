/*
 * Handles the server's reply to a sign-up or sign-in post made from the given activity. On a
 * successful reply, the results object and the trimmed name and password on screen go to
 * UserInfo.saveUser. The main tab screen then opens and this activity finishes. A refused reply
 * toasts the server's error text when it is not empty, and a failed request toasts the timeout
 * text. Both outcomes first close the shared progress dialog.
 */
package com.branedor.mfriends;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedor.main.MainTabActivity;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.DialogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The reply to a registration or a login: keeps the signed-in account and opens the main screen.
 * The activity's layout holds the account in edt_name and edt_password.
 */
class RegisterCallback extends AsyncHttpResponseHandler {
    final Activity activity;

    RegisterCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        DialogUtils.dismissProgressDialog();
        JSONObject reply = JSON.parseObject(new String(responseBody));
        if (reply.getBooleanValue("success")) {
            ((UserInfo) activity.getApplication()).saveUser(reply.getJSONObject("results"),
                    text(R.id.edt_name), text(R.id.edt_password));
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen does
            // not return to the sign-in or sign-up screens.
            activity.startActivity(new Intent(activity, MainTabActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        } else {
            String text = ApiUrls.getErrorInfoAndLogin(reply.getString("results"), activity);
            if (text.length() > 0) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads an EditText of the activity's layout by id and trims it, so the serving activity must
     * have that view.
     */
    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        DialogUtils.dismissProgressDialog();
        Toast.makeText(activity, R.string.timeout, Toast.LENGTH_SHORT).show();
    }
}
