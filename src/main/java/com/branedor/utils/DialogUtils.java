package com.branedor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.branedor.mfriends.R;

/**
 * The app's dialogs: one progress dialog at a time, and the change-password dialog.
 */
public class DialogUtils {

	/**
	 * Static and shared by every screen: it holds the last shown dialog until dismissed.
	 */
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context, String text) {
		// Closing the open one first keeps at most one, so none is left shown without a reference.
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(context, null, text);
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * A dialog titled title that posts the old and the new password; passwordData is the saved
	 * password (the server checks the old one).
	 */
	public void showChangePassDialog(Activity activity, String passwordData, String title) {
		View view = activity.getLayoutInflater().inflate(R.layout.account_change_pass, null);
		// ChangePassClickListener reads both fields from this view when 确定 is pressed; 取消 only
		// closes.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setView(view)
				.setPositiveButton("确定", new ChangePassClickListener(activity, view))
				.setNegativeButton("取消", null)
				.show();
	}
}
