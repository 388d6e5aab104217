/*
 * On click, starts ShareActivity from ConfigActivity; nothing is passed with the intent.
 */
package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    ShareClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, ShareActivity.class);
        activity.startActivity(it);
    }
}
