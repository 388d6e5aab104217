/*
 * Downloads the update package named by the activity's updateInfo URL on a background thread, with
 * the given dialog showing progress. It then hands the file to ConfigActivity.installApk.
 */
package com.branedor.mfriends;

import android.app.ProgressDialog;
import android.os.Message;

import bg.FileDownloader;

import java.io.File;

class ApkDownloadThread extends Thread {
    final ConfigActivity activity;
    final ProgressDialog dialog;

    ApkDownloadThread(ConfigActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            File file = FileDownloader.getFileFromServer(activity.updateInfo.getUrl(), dialog);
            sleep(3000L);
            activity.installApk(file);
            dialog.dismiss();
        } catch (Exception exception) {
            dialog.dismiss();
            Message message = new Message();
            // Code 4 is the download-failure case in ConfigHandler, which shows a toast; it is
            // posted through the handler because this code runs off the UI thread.
            message.what = 4;
            activity.handler.sendMessage(message);
            exception.printStackTrace();
        }
    }
}
