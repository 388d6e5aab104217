/*
 * Settings screen that reads the saved password and installed version on creation and wires each
 * settings row to its own listener. Updating runs in steps. CheckVersionTask fetches the server's
 * version into updateInfo and reports to the ConfigHandler. showUpdateDialog builds its text from
 * updateInfo. downloadApk shows a progress bar and passes it to ApkDownloadThread, and installApk
 * opens the downloaded package.
 */
package com.branedor.mfriends;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branedor.model.UpdateInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.DialogUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Settings screen: password, update check and download, feedback, about, help, share and logout.
 */
public class ConfigActivity extends Activity {

	static final String TAG = "ConfigActivity";

	final ConfigHandler handler = new ConfigHandler(this);

	/** the server's latest version, read by CheckVersionTask */
	UpdateInfo updateInfo;

	/** the installed version */
	String localVersion;

	/** the saved password of the signed-in account */
	String passwordData;

	final DialogUtils dialogHelper = new DialogUtils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);

		passwordData = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("user_password", "");
		// This is read before any version check, because CheckVersionTask compares the server's
		// version with it. An empty name from a failed lookup differs from any non-empty server
		// version, which gives message 1.
		localVersion = getLocalVersion();
		((TextView)findViewById(R.id.config_version_text)).setText(localVersion);

		findViewById(R.id.config_password).setOnClickListener(new ChangePasswordClickListener(this));
		findViewById(R.id.config_update).setOnClickListener(new CheckUpdateClickListener(this));
		findViewById(R.id.config_feedback).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.config_about).setOnClickListener(new AboutClickListener(this));
		findViewById(R.id.config_help).setOnClickListener(new HelpClickListener(this));
		findViewById(R.id.config_share).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.config_logout).setOnClickListener(new LogoutClickListener(this));
		findViewById(R.id.config_version).setOnClickListener(new EmptyClickListener(this));
	}

	/** the manifest's versionName */
	String getLocalVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reads the update info from the server: message 0 when it is the installed version, 1 when it
	 * is another one, 2 on any error.
	 */
	class CheckVersionTask implements Runnable {

		@Override
		public void run() {
			Message message = new Message();
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(ApiUrls.UPDATE_INFO_URL).openConnection();
				conn.setConnectTimeout(5000);
				JSONObject reply = JSON.parseObject(conn.getInputStream(), JSONObject.class);
				// The reply's results object is mapped onto UpdateInfo. If results is missing,
				// updateInfo is null, the getVersion call below throws, and the catch sends
				// message 2.
				updateInfo = reply.getObject("results", UpdateInfo.class);
				// For example, installed 1.2 with server 1.3 gives 1, and the same text 1.2 gives
				// 0. The comparison is exact text, so 1.2 and 1.2.0 count as different.
				message.what = updateInfo.getVersion().equals(localVersion) ? 0 : 1;
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 2;
			}
			handler.sendMessage(message);
		}
	}

	/**
	 * Needs updateInfo from a check that succeeded, since the title and message are read from it.
	 */
	void showUpdateDialog() {
		new AlertDialog.Builder(this)
				.setTitle("发现新版本 " + updateInfo.getVersion())
				.setMessage(updateInfo.getDescription())
				.setPositiveButton("下载", new UpdateDownloadListener(this))
				.setNegativeButton("以后再说", new CancelDialogListener(this))
				.show();
	}

	void downloadApk() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("正在下载更新");
		dialog.show();
		// The dialog is already on screen when the thread starts, and the thread is given it.
		new ApkDownloadThread(this, dialog).start();
	}

	void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system offer the package installer for this file
		// URI.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
