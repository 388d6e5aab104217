/*
 * Dialog button listener for ConfigActivity whose click does nothing beyond whatever the dialog
 * itself does.
 */
package com.branedor.mfriends;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    CancelDialogListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
