package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;

/**
 * The 登录 link of the registration form: opens the login screen.
 */
class LoginClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    LoginClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the login screen on top without finishing this one, so the registration screen
        // stays on the back stack.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
