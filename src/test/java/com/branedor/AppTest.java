package com.branedor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * Base of the app's tests: one stand-in server for the run, back at its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static StubServer server;

	static {
		try {
			int port;
			// The port is taken free and closed, then given to StubServer.
			try (ServerSocket free = new ServerSocket(0)) {
				port = free.getLocalPort();
			}
			// Set before ApiUrls loads, since SERVER is read only once.
			System.setProperty("mfriends.server", "http://127.0.0.1:" + port);
			server = new StubServer("127.0.0.1", port);
		} catch (Exception e) {
			// Failing class initialisation makes every test report the cause.
			throw new ExceptionInInitializerError(e);
		}
	}

	@Before
	public void resetServer() throws Exception {
		// One server serves the whole run; reset puts it back before each test.
		server.reset();
	}

	protected UserInfo app() {
		return (UserInfo) RuntimeEnvironment.getApplication();
	}

	/** runs the main looper until the condition holds (replies arrive on other threads) */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten seconds at most.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Replies are delivered through the main looper, which runs only when idled here.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** signs in with the stand-in, as the login screen does, and keeps the account */
	protected void login(final String name, final String password) throws Exception {
		// An array, so the callback can set it.
		final boolean[] done = { false };
		RequestParams params = new RequestParams();
		params.add("login_name", name);
		params.add("user_password", password);
		HttpHelper.getHttpEngine().post(app(), ApiUrls.LOGIN_URL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] headers, byte[] body) {
				// The reply's "results" must be an object.
				app().saveUser(JSON.parseObject(new String(body)).getJSONObject("results"), name, password);
				done[0] = true;
			}

			@Override
			public void onFailure(int code, Header[] headers, byte[] body, Throwable e) {
				throw new AssertionError(e);
			}
		});
		waitFor(() -> done[0]);
	}

	/** waits for the stand-in to have received count calls of path */
	protected void waitForCalls(String path, int count) throws Exception {
		// server.calls holds the paths received; more calls than count also pass.
		waitFor(() -> server.calls.stream().filter(path::equals).count() >= count);
	}
}
