package com.branedor.mfriends;

import android.view.View;

/**
 * The 登录 button of the login screen: sends the account.
 */
class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener holds no state; sending the account is left entirely to loginUser.
        activity.loginUser();
    }
}
