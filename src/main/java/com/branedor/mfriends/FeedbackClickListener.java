/*
 * On click, opens FeedbackActivity from ConfigActivity with no extras, leaving ConfigActivity
 * beneath it.
 */
package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;

import com.branedor.dialog.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    FeedbackClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(it);

    }
}
