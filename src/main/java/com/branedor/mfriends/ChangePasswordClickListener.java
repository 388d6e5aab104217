/*
 * On click, opens the change-password dialog through the activity's dialogHelper, handing it the
 * activity's passwordData and the accountpassword string resource.
 */
package com.branedor.mfriends;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    ChangePasswordClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         activity.dialogHelper.showChangePassDialog(activity, activity.passwordData,
                 activity.getResources().getString(R.string.accountpassword));
    }
}
