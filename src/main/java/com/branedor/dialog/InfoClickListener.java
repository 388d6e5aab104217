/*
 * Opens ListUserDetailsActivity for the chosen chat user, passing the signed-in id, the user's id
 * and the user's name, then closes the chat menu.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.branedor.mfriends.ListUserDetailsActivity;
import com.branedor.utils.ApiUrls;

/**
 * The chat menu's info row: opens the user's details and closes the menu.
 */
class InfoClickListener implements View.OnClickListener {

	final ChatSetPopup popup;
	final Activity activity;
	final String userId;
	final String userName;

	InfoClickListener(ChatSetPopup popup, Activity activity, String userId, String userName) {
		this.popup = popup;
		this.activity = activity;
		this.userId = userId;
		this.userName = userName;
	}

	@Override
	public void onClick(View v) {
		// Of these extras, ListUserDetailsActivity as shown reads only username, which it puts in
		// its title bar.
		Intent intent = new Intent(activity, ListUserDetailsActivity.class);
		intent.putExtra("id", String.valueOf(ApiUrls.getUserId()));
		intent.putExtra("friendid", userId);
		intent.putExtra("username", userName);
		activity.startActivity(intent);
		popup.dismiss();
	}
}
