/*
 * Passes the type and status of each broadcast it receives to the activity's updateStatus; a
 * missing status extra counts as 0, matching what RenzhengApplyResponseHandler sends.
 */
package com.branedor.mfriends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the verification status that an "action.RengZhengStatus" broadcast carries.
 */
class StatusBroadcastReceiver extends BroadcastReceiver {
    final RenZhengActivity activity;

    StatusBroadcastReceiver(RenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateStatus(intent.getStringExtra("type"), intent.getIntExtra("status", 0));
    }
}
