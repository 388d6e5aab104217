package com.branedor.mfriends;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Another user's details: the "username" extra in the title bar, with a back button.
 */
public class ListUserDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_user_details);

		// A missing "username" extra leaves the title empty.
		findViewById(R.id.user_details_back_btn).setOnClickListener(new UserDetailsBackListener(this));
		((TextView) findViewById(R.id.user_details_title)).setText(getIntent().getStringExtra("username"));
	}
}
