/*
 * Sends a zan request for the item a row currently shows. It posts the holder's dId as "d_id" to
 * ZAN_URL, using the adapter's application as context. ZanResponseHandler then updates the count
 * in that same holder.
 */
package com.branedor.mfriends;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

class ZanClickListener implements View.OnClickListener {
   final DabangAdapter adapter;
   final DabangAdapter.ViewHolder holder;

    ZanClickListener(DabangAdapter adapter, DabangAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
                RequestParams params = new RequestParams();

                params.add("d_id", String.valueOf(holder.dId));
                HttpHelper.getHttpEngine().post(adapter.application, ApiUrls.ZAN_URL, params,
                        new ZanResponseHandler(this));
    }
}
