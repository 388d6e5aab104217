package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;

/**
 * The 分享 button of the share screen: sends the share text through a chooser.
 */
class ShareSendListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSendListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // text/plain limits the chooser to apps that accept plain text.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.account_share_text));
        // A chooser titled 分享到 is shown on every tap, even when the user has set a default app.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
