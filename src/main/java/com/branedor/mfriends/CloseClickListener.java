/*
 * Click listener that closes the DabangActivity it was built with by calling finish.
 */
package com.branedor.mfriends;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DabangActivity activity;

    CloseClickListener(DabangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
