package com.branedor.mfriends;

import android.view.View;

/**
 * The back button of the verification screen: closes it.
 */
class BackClickListener implements View.OnClickListener {
    final RenZhengActivity activity;

    BackClickListener(RenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen without sending anything to the server.
        activity.finish();
    }
}
