/*
 * Starts an update check on click: it records the installed version on the activity, then runs
 * ConfigActivity's CheckVersionTask on a new thread, off the UI thread. Any exception is only
 * printed.
 */
package com.branedor.mfriends;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {
   final ConfigActivity activity;

    CheckUpdateClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.localVersion = activity.getLocalVersion();
            ConfigActivity.CheckVersionTask task = activity.new CheckVersionTask();
            new Thread(task).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
