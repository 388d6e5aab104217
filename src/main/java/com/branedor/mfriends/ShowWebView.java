package com.branedor.mfriends;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page of the "url" extra, with a back button.
 */
public class ShowWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_webview);

		// The "url" extra is passed to loadUrl as it is, with the WebView's default settings.
		findViewById(R.id.webview_back_btn).setOnClickListener(new WebViewBackListener(this));
		((WebView)findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("url"));
	}
}
