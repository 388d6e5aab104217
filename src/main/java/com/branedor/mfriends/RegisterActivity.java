/*
 * Registration screen that reads a user name and password. The two gender buttons, the login link
 * and the disclaimer link are wired to listener objects built with this activity. validForm checks
 * field lengths and shows a toast for the first problem it finds. registerUser shows a progress
 * dialog, then posts the form together with app and device details to the register endpoint, and
 * RegisterCallback receives the reply.
 */
package com.branedor.mfriends;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.DialogUtils;
import com.branedor.utils.HttpHelper;

public class RegisterActivity extends Activity {

	EditText nameInput;
	 
	EditText passwordInput;
	private Button femaleButton, maleButton;
	
	private TextView loginLink;
	private TextView disclaimerLink;
	
	private String path = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		nameInput = (EditText)findViewById(R.id.edt_name);
		passwordInput = (EditText)findViewById(R.id.edt_password);
		femaleButton = (Button)findViewById(R.id.save_female_btn);
		maleButton = (Button)findViewById(R.id.save_male_btn);
		// HideReturnsTransformationMethod displays the typed characters as they are, so the
		// password is not masked.
		passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		nameInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	
		loginLink = (TextView)findViewById(R.id.login_btn);
		disclaimerLink = (TextView)findViewById(R.id.disclaimer_btn);
		loginLink.setOnClickListener(new LoginClickListener(this));
		disclaimerLink.setOnClickListener(new DisclaimerClickListener(this));
		
		femaleButton.setOnClickListener(new FemaleClickListener(this));
		maleButton.setOnClickListener(new MaleClickListener(this));
		
		Runnable idleRunnable = new IdleRunnable();
		new Thread(idleRunnable).start();	
	}

	/* Thread that will do nothing */
	private class IdleRunnable implements Runnable{

		@Override
		public void run() {
			
		}
	}
	
	/**
	 * gender is sent unchanged as user_gender. Name and password are trimmed here the same way
	 * validForm trims them.
	 */
	public void registerUser(String gender) {
		DialogUtils.showProgressDialog(this, "注册中...");
		RequestParams params = new RequestParams();
		
		params.add("login_name", this.nameInput.getText().toString().trim());
		params.add("user_password", passwordInput.getText().toString().trim());
		params.add("user_gender", gender);
		params.add("path", path);
		// The channel comes from the CHANNEL_TYPE manifest meta-data. If the lookup throws, for
		// example when there is no meta-data bundle, the error is printed and the request goes out
		// without a channel.
		try {
			PackageManager pm = this.getPackageManager(); // 获得PackageManager对象
			ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(),
			         PackageManager.GET_META_DATA);
			String channel = appInfo.metaData.getString("CHANNEL_TYPE");
			
			params.add("channel", channel);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// The device id from TelephonyManager is sent under the key imei.
		params.add("imei", telephonyManager.getDeviceId());
		
		// If the package info can't be read, tt_version is left out and registration still
		// proceeds.
		try {
			PackageManager pm = this.getPackageManager(); // 获得PackageManager对象
			PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
			params.add("tt_version", packageInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		params.add("sys_model", Build.MODEL);
		params.add("sys_release", Build.VERSION.RELEASE);
		
		// The post returns at once; the server reply is delivered to RegisterCallback.
		HttpHelper.getHttpEngine().post(getApplication(), ApiUrls.REGISTER_URL, params, new RegisterCallback(this));	
	}
	
	/**
	 * Checks the trimmed values in order and stops at the first failure: both fields are required,
	 * the name must be 3 to 18 characters and the password 2 to 10. Example: the name "ab" fails
	 * as too short whatever the password is. Returns true only when every check passes.
	 */
	public boolean validForm() {
		boolean isValid = false;
		
		String name = nameInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		
		if (name.equals("") || pwd.equals("")) {
			Toast.makeText(this, "请填写完整注册信息!", Toast.LENGTH_SHORT).show();
		} else if (name.length() > 18) {
			Toast.makeText(this, "用户名太长!", Toast.LENGTH_SHORT).show();
		} else if (name.length() < 3) {
			Toast.makeText(this, "用户名太短!", Toast.LENGTH_SHORT).show();
		} else if (pwd.length() > 10) {
			Toast.makeText(this, "密码太长!", Toast.LENGTH_SHORT).show();
		} else if (pwd.length() < 2) {
			Toast.makeText(this, "密码太短!", Toast.LENGTH_SHORT).show();
		} else {
			isValid = true;
		}
		
		return isValid;
	}
}
