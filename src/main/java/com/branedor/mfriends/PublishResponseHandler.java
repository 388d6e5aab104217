/*
 * Handles the publish reply. On success it shows a toast and calls loadList("up") on the activity.
 * On a rejected post it shows the text from ApiUrls.getErrorInfoAndLogin. After either reply the
 * popup is dismissed. A failed request only prints the error and shows the timeout string, leaving
 * the popup open.
 */
package com.branedor.mfriends;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.branedor.model.ResultInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PublishResponseHandler extends AsyncHttpResponseHandler {
    final PublishClickListener publishListener;

    PublishResponseHandler(PublishClickListener publishListener) {
        this.publishListener = publishListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (json != null) {
            ResultInfo resultInfo = JsonUtils.jsonToEntity(json,
                    ResultInfo.class);
            Boolean success = JSON.parseObject(json).getBoolean("success");
            String results = JSON.parseObject(json).getString("results");
            if (success) {
                Toast.makeText(publishListener.activity,
                        "发布成功", Toast.LENGTH_SHORT).show();
                publishListener.activity.loadList("up");
            } else {
                String info = ApiUrls.getErrorInfoAndLogin(results, publishListener.activity);
                Toast.makeText(publishListener.activity,
                        info, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(publishListener.activity, "发布错误", Toast.LENGTH_SHORT).show();

        }
        // Dismissal sits outside the branches, so the popup closes after any reply the server
        // sends, accepted or rejected.
        publishListener.window.dismiss();

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(publishListener.activity,
                publishListener.activity.getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();

    }
}
