/*
 * On click, asks DabangActivity to show its round-corner dialog with the activity's dialogParent.
 */
package com.branedor.mfriends;

import android.view.View;

class RoundCornerDialogClickListener implements View.OnClickListener {
    final DabangActivity activity;

    RoundCornerDialogClickListener(DabangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRoundCornerDialog(activity,activity.dialogParent);
    }
}
