package com.branedor.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one http client of the app. Its cookies, the server's session, live in a
 * PersistentCookieStore of the application that posts. Requests go out one at a time, in order.
 */
public class HttpHelper {

	private static final HttpHelper engine = new HttpHelper();

	private final AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * A single thread, so requests run one at a time in posting order; clearAllCookie depends on
	 * that.
	 */
	private final ExecutorService requests = Executors.newSingleThreadExecutor();
	private PersistentCookieStore cookieStore;
	private Context cookieContext;

	private HttpHelper() {
		client.setThreadPool(requests);
	}

	public static HttpHelper getHttpEngine() {
		return engine;
	}

	/**
	 * Synchronized because posts can come from several threads. A new store is made only when
	 * another application context posts.
	 */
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

	/** clears the session once the requests already posted (a logout) have gone out with it */
	public void clearAllCookie(Context context) {
		// Queued behind the requests already posted, so a pending logout still carries the
		// session; clearing at once would send it without cookies.
		requests.execute(cookies(context)::clear);
	}
}
