package com.branedor.mfriends;

import android.app.Dialog;
import android.view.View;

/**
 * The large picture's tap: closes its dialog.
 */
class PictureDialogClickListener implements android.view.View.OnClickListener {
    final AlbumActivity activity;
    final Dialog dialog;

    PictureDialogClickListener(AlbumActivity albumactivity, Dialog dialog) {
        super();
        activity = albumactivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
