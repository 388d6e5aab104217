/*
 * On the dialog's confirm button, reads both password fields from the inflated form and posts them
 * untrimmed to the change-password address. The new password also goes to
 * ChangePassResponseHandler, which saves it only if the server accepts the change.
 */
package com.branedor.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.branedor.mfriends.R;
import com.loopj.android.http.RequestParams;

/**
 * The 确定 button of the change-password dialog: posts the old and the new password.
 */
class ChangePassClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	/**
	 * The dialog's inflated form, which holds both password fields.
	 */
	final View view;

	ChangePassClickListener(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read once, so the posted and the later saved password are the same string.
		String newPassword = ((EditText) view.findViewById(R.id.account_new_password)).getText().toString();
		RequestParams params = new RequestParams();
		params.add("old_password", ((EditText) view.findViewById(R.id.account_old_password)).getText().toString());
		params.add("new_password", newPassword);
		HttpHelper.getHttpEngine().post(activity.getApplication(), ApiUrls.CHANGE_PASSWORD_URL, params,
				new ChangePassResponseHandler(activity, newPassword));
	}
}
