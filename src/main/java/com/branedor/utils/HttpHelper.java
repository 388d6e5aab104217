package com.branedor.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * The one http client of the app. Its cookies, the server's session, live in a
 * PersistentCookieStore of the application that posts.
 */
public class HttpHelper {

	private static final HttpHelper engine = new HttpHelper();

	private final AsyncHttpClient client = new AsyncHttpClient();
	private PersistentCookieStore cookieStore;
	private Context cookieContext;

	public static HttpHelper getHttpEngine() {
		return engine;
	}

	private synchronized PersistentCookieStore cookies(Context context) {
		Context app = context.getApplicationContext();
		if (cookieContext != app) {
			cookieContext = app;
			cookieStore = new PersistentCookieStore(app);
			client.setCookieStore(cookieStore);
		}
		return cookieStore;
	}

	public void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler handler) {
		cookies(context);
		client.post(context, url, params, handler);
	}

	public void clearAllCookie(Context context) {
		cookies(context).clear();
	}
}
