package com.branedor.mfriends;

import android.view.View;

/**
 * The 男 button of the registration form: registers a male user once the form is valid.
 */
class MaleClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    MaleClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless validForm passes; "1" is the value passed for a male user.
        if (activity.validForm()) {
            activity.registerUser("1");
        }
    }
}
