/*
 * Handles a tap on the education row of the verification screen. It posts a verification request
 * with type edu to RENZHENG_URL and leaves the reply to RenzhengApplyResponseHandler, which is
 * given the same type.
 */
package com.branedor.mfriends;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

/**
 * The education row of the verification screen: asks the server to verify "edu".
 */
class EduRowClickListener implements View.OnClickListener {
    final RenZhengActivity activity;

    EduRowClickListener(RenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        // The type is the only parameter sent.
        params.add("type", "edu");
        HttpHelper.getHttpEngine().post(activity.getApplication(), ApiUrls.RENZHENG_URL, params,
                new RenzhengApplyResponseHandler(activity, "edu"));
    }
}
