/*
 * Handles the zan reply for one row. On success it raises the number shown in the row's zanCount
 * by one. Otherwise it shows the text from ApiUrls.getErrorInfoAndLogin. Request failures leave
 * the row unchanged.
 */
package com.branedor.mfriends;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.DialogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ZanResponseHandler extends AsyncHttpResponseHandler {
    final ZanClickListener zanListener;

    ZanResponseHandler(ZanClickListener zanListener) {
        this.zanListener = zanListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        // Any shared progress dialog from DialogUtils is closed as soon as a reply arrives, before
        // the reply is read.
        DialogUtils.dismissProgressDialog();
        if (json != null) {
            Boolean success = JSON.parseObject(json).getBoolean("success");
            String results = JSON.parseObject(json).getString("results");
            if (success) {

                // The shown text is parsed and incremented in the view only, e.g. "12" becomes
                // "13"; the item keeps its d_zan, so a later rebind shows the stored value again.
                zanListener.holder.zanCount.setText(String.valueOf(Integer.valueOf(zanListener.holder.zanCount.getText().toString())+ 1));

            } else {
                String info = ApiUrls.getErrorInfoAndLogin(results, zanListener.adapter.context);
                Toast.makeText(zanListener.adapter.context,info, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
    }
}
