/*
 * Dialog button listener that logs the choice under ConfigActivity's TAG and starts the APK
 * download through downloadApk.
 */
package com.branedor.mfriends;

import android.content.DialogInterface;
import android.util.Log;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    UpdateDownloadListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i(activity.TAG, "下载apk,更新");
        activity.downloadApk();
    }
}
