package com.branedor.mfriends;

import android.view.View;

/**
 * The back button of the user details screen: closes it.
 */
class UserDetailsBackListener implements View.OnClickListener {
    final ListUserDetailsActivity activity;

    UserDetailsBackListener(ListUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes; nothing is saved or handed back to the previous screen.
        activity.finish();
    }
}
