/*
 * Turns message codes from the update check and the APK download into UI feedback for
 * ConfigActivity: toasts for up-to-date, lookup-failure and download-failure results, or the
 * upgrade dialog.
 */
package com.branedor.mfriends;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ConfigHandler extends Handler {
    final ConfigActivity activity;

    ConfigHandler(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 4 is sent by ApkDownloadThread; codes without a case, such as 3, fall through the
        // switch and are dropped silently.
        switch (msg.what) {
        case 0: //Newest Version
            Toast.makeText(activity
                    .getApplicationContext(),
                    "亲，已经是最新版本了", Toast.LENGTH_SHORT).show();
            break;

        case 1: //show upgrade dialog
            activity.showUpdateDialog();
            break;

        case 2: // connect error
            Toast.makeText(activity
                    .getApplicationContext(),
                    "获取服务器更新信息失败", Toast.LENGTH_LONG).show();
            break;
        case 4: // download apk failed
            Toast.makeText(activity
                    .getApplicationContext(),
                    "下载新版本失败", Toast.LENGTH_LONG).show();
            break;
        }

    }
}
