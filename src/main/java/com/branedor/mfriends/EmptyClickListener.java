package com.branedor.mfriends;

import android.view.View;

/**
 * Click listener for ConfigActivity whose click does nothing.
 */
class EmptyClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    EmptyClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       //nothing to do
    }
}
