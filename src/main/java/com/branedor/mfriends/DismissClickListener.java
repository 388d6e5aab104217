/*
 * Click listener that closes the PopupWindow it was built with.
 */
package com.branedor.mfriends;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final DabangActivity activity;
    final PopupWindow window;

    DismissClickListener(DabangActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
