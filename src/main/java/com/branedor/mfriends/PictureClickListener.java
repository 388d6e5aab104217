/*
 * On click, asks AlbumActivity to show its picture dialog for the activity's pictureView.
 */
package com.branedor.mfriends;

import android.view.View;

class PictureClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    PictureClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPictureDialog(activity,activity.pictureView);
    }
}
