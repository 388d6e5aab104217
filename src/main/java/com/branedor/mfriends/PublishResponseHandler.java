package com.branedor.mfriends;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.branedor.model.ResultInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;

import org.apache.http.Header;

class PublishResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final PublishClickListener publishListener;

    PublishResponseHandler(PublishClickListener publishclicklistener) {
        super();
        publishListener = publishclicklistener;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        String s1 = new String(abyte0);
        if (s1 != null) {
            ResultInfo resultInfo = JsonUtils.jsonToEntity(s1,
                    ResultInfo.class);
            Boolean success = JSON.parseObject(s1).getBoolean("success");
            String results = JSON.parseObject(s1).getString("results");
            if (success) {
                Toast.makeText(publishListener.activity,
                        "发布成功", 0).show();
                publishListener.activity.loadList("up");
            } else {
                String s2 = ApiUrls.getErrorInfoAndLogin(results, publishListener.activity);
                Toast.makeText(publishListener.activity,
                        s2, 0).show();
            }
        } else {
            Toast.makeText(publishListener.activity, "发布错误", 0).show();

        }
        publishListener.window.dismiss();

    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(publishListener.activity,
                publishListener.activity.getResources().getString(R.string.timeout), 0).show();

    }
}
