package com.branedor.mfriends;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's share text and sends it to the app the user picks.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);

		// The share text is read from account_share_text only when the button is tapped.
		findViewById(R.id.share_send_btn).setOnClickListener(new ShareSendListener(this));
	}
}
