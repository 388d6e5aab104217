package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;

import com.branedor.utils.ApiUrls;

/**
 * The disclaimer link of the registration form: shows the server's disclaimer page.
 */
class DisclaimerClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    DisclaimerClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page address travels in the "url" extra.
        Intent intent = new Intent(activity, ShowWebView.class);
        intent.putExtra("url", ApiUrls.DISCLAIMER_URL);
        activity.startActivity(intent);
    }
}
