/*
 * Row click listener for the DabangActivity list whose handler is empty, so tapping a row triggers
 * no action of its own.
 */
package com.branedor.mfriends;

import android.view.View;
import android.widget.AdapterView;

class DabangItemClickListener implements AdapterView.OnItemClickListener {
    final DabangActivity activity;

    DabangItemClickListener(DabangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
