/*
 * Handles a tap on a list row's avatar. For another user's row, it opens ListUserDetailsActivity
 * with the current user's id, the row's user id and the shown name. For the user's own row, it
 * only shows a toast pointing to the personal center.
 */
package com.branedor.mfriends;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.branedor.utils.ApiUrls;

class AvatarClickListener implements View.OnClickListener {
    final DabangAdapter adapter;
    final DabangAdapter.ViewHolder holder;

    AvatarClickListener(DabangAdapter adapter, DabangAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder's userId is refreshed on every bind in DabangAdapter.getView, so a recycled
        // row reports the user it currently shows.
        if (!holder.userId.equals(ApiUrls.getUserId())) {
            Intent intent = new Intent(adapter.context, ListUserDetailsActivity.class);
            intent.putExtra("id", String.valueOf(ApiUrls.getUserId()));
            intent.putExtra("friendid", holder.userId);
            intent.putExtra("username", holder.nameView.getText().toString());
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context,
                    "可以去个人中心查看自己详细信息", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
