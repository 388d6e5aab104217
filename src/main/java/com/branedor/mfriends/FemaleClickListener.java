package com.branedor.mfriends;

import android.view.View;

/**
 * The 女 button of the registration form: registers a female user once the form is valid.
 */
class FemaleClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    FemaleClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent while the form is invalid. "2" is the code sent for 女.
        if (activity.validForm()) {
            activity.registerUser("2");
        }
    }
}
