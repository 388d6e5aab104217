/*
 * Logs the user out on click. It posts to LOGOUT_URL, clears the HTTP engine's cookies and sets
 * LOADED to false in the "userInfo" preferences. It then finishes ConfigActivity and starts
 * MainTabActivity with a "flag" extra of 1.
 */
package com.branedor.mfriends;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.branedor.main.MainTabActivity;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

class LogoutClickListener implements View.OnClickListener{

    final ConfigActivity activity;

    LogoutClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();

        HttpHelper.getHttpEngine().post(activity.getApplication(), ApiUrls.LOGOUT_URL, params,
                new LogoutResponseHandler(this));

        // Cookies are cleared right after the request is queued, without waiting for its reply;
        // LogoutResponseHandler ignores the outcome either way.
        HttpHelper.getHttpEngine().clearAllCookie(activity.getApplication());

        SharedPreferences sp =  activity.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        sp.edit().putBoolean("LOADED", false).commit();
        Intent intent = new Intent();
        intent.setClass(activity, MainTabActivity.class);
        // With CLEAR_TOP, any activities above an existing MainTabActivity in the task are removed
        // instead of stacking a new screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag", 1);
        activity.finish();
        activity.startActivity(intent);
    }

}
