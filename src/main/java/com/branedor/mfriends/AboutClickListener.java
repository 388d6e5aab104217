/*
 * Opens the about page in a ShowWebView activity on click, passing ApiUrls.SERVER plus
 * "/about/about.html" under the "url" extra.
 */
package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;

import com.branedor.utils.ApiUrls;

class AboutClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    AboutClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowWebView.class);
        intent.putExtra("url", ApiUrls.SERVER + "/about/about.html");
        activity.startActivity(intent);
    }
}
