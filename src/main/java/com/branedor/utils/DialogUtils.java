package com.branedor.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's dialogs: one progress dialog at a time.
 */
public class DialogUtils {

	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context, String text) {
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(context, null, text);
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
