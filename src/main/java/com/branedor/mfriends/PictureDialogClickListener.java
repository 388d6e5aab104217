/*
 * Closes the one dialog it was given on any click, whichever view the listener is attached to.
 */
package com.branedor.mfriends;

import android.app.Dialog;
import android.view.View;

/**
 * The large picture's tap: closes its dialog.
 */
class PictureDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    PictureDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
