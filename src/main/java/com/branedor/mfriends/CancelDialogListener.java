package com.branedor.mfriends;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    CancelDialogListener(ConfigActivity configactivity) {
        super();
        activity = configactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
