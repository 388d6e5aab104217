package com.branedor.mfriends;

import android.view.View;

/**
 * The back button of the web page screen: closes it.
 */
class WebViewBackListener implements View.OnClickListener {
    final ShowWebView activity;

    WebViewBackListener(ShowWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole screen rather than going back in the page's history.
        activity.finish();
    }
}
