package com.branedor.mfriends;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.DialogUtils;

import org.apache.http.Header;

class ZanResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final ZanClickListener zanListener;

    ZanResponseHandler(ZanClickListener zanclicklistener) {
        super();
        zanListener = zanclicklistener;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        String s1 = new String(abyte0);
        DialogUtils.dismissProgressDialog();
        if (s1 != null) {
            Boolean success = JSON.parseObject(s1).getBoolean("success");
            String results = JSON.parseObject(s1).getString("results");
            if (success) {

                zanListener.holder.zanCount.setText(String.valueOf(Integer.valueOf(zanListener.holder.zanCount.getText().toString())+ 1));

            } else {
                String s2 = ApiUrls.getErrorInfoAndLogin(results, zanListener.adapter.context);
                Toast.makeText(zanListener.adapter.context,s2, 0).show();
            }
        }

    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
    }
}
