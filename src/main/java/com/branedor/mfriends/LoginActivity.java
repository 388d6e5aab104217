/*
 * Login screen where onCreate attaches a LoginSubmitListener to the submit button. loginUser reads
 * the name and password fields and posts them to LOGIN_URL, and RegisterCallback handles the
 * reply.
 */
package com.branedor.mfriends;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

/**
 * Login screen: a name, a password and a button; RegisterCallback handles the reply.
 */
public class LoginActivity extends Activity {

	private EditText nameInput;

	private EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		nameInput = (EditText)findViewById(R.id.edt_name);
		passwordInput = (EditText)findViewById(R.id.edt_password);
		findViewById(R.id.login_submit_btn).setOnClickListener(new LoginSubmitListener(this));
	}

	public void loginUser() {
		RequestParams params = new RequestParams();
		// Both fields are trimmed, so leading or trailing spaces in a name or password are not
		// sent. Empty fields go out as empty strings, with no check here.
		params.add("login_name", nameInput.getText().toString().trim());
		params.add("user_password", passwordInput.getText().toString().trim());
		HttpHelper.getHttpEngine().post(getApplication(), ApiUrls.LOGIN_URL, params, new RegisterCallback(this));
	}
}
