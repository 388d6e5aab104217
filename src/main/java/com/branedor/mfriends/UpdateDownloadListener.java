package com.branedor.mfriends;

import android.content.DialogInterface;
import android.util.Log;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    UpdateDownloadListener(ConfigActivity configactivity) {
        super();
        activity = configactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Log.i(activity.TAG, "下载apk,更新");
        activity.downloadApk();
    }
}
