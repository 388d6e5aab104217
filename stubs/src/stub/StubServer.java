package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the app's server, which can't be had: a small working replacement on
 * com.sun.net.httpserver and fastjson, for runs and tests on this machine.
 * Form posts in, {"success": ..., "results": ...} out; a session cookie set by register and login;
 * all state in memory, seeded from seed.json (stubs/data). Start alone: see README.md.
 */
public class StubServer {

	public static final int PORT = 7788;
	static final String SESSION_COOKIE = "MFSESSION";

	/** one kind of request: the reply to a call */
	public interface Endpoint {
		JSONObject handle(Call call) throws Exception;
	}

	/** thrown by Call.user() when a request needs a session and has none */
	static class SessionLost extends Exception {
	}

	final HttpServer http;
	final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	public final Map<String, String> sessions = new HashMap<String, String>();
	private int nextId = 1000;

	// state, seeded from seed.json
	public final List<JSONObject> users = new ArrayList<JSONObject>();
	public final List<JSONObject> posts = new ArrayList<JSONObject>();
	public final List<JSONObject> tags = new ArrayList<JSONObject>();
	public final List<JSONObject> topics = new ArrayList<JSONObject>();
	public final List<JSONObject> comments = new ArrayList<JSONObject>();
	public final List<JSONObject> feedback = new ArrayList<JSONObject>();
	public final List<JSONObject> reports = new ArrayList<JSONObject>();
	public final JSONObject app = new JSONObject();
	final JSONObject pages = new JSONObject();
	/** the path of every call received, in order */
	public final List<String> calls = new ArrayList<String>();

	public StubServer(String host, int port) throws IOException {
		reset();
		AccountApi.register(this);
		AppApi.register(this);
		RenzhengApi.register(this);
		DabangApi.register(this);
		TopicApi.register(this);
		DetailApi.register(this);
		BlackReportApi.register(this);
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		new StubServer("127.0.0.1", PORT);
		System.out.println("stand-in server on http://127.0.0.1:" + PORT);
	}

	private List<JSONObject> state(String name) {
		switch (name) {
		case "users": return users;
		case "posts": return posts;
		case "tags": return tags;
		case "topics": return topics;
		default: return comments;
		}
	}

	// ---- test calls: no endpoint reaches these ----

	/** back to the seed: every list, the sessions and the calls */
	public synchronized void reset() throws IOException {
		JSONObject seed = JSON.parseObject(read(StubServer.class.getResourceAsStream("/seed.json")));
		for (String list : new String[] { "users", "posts", "tags", "topics", "comments" }) {
			state(list).clear();
			JSONArray rows = seed.getJSONArray(list);
			for (int i = 0; i < rows.size(); i++) {
				state(list).add(rows.getJSONObject(i));
			}
		}
		feedback.clear();
		reports.clear();
		app.putAll(seed.getJSONObject("app"));
		pages.putAll(seed.getJSONObject("pages"));
		sessions.clear();
		calls.clear();
	}

	/** sets a user's VIP end day ("yyyy-MM-dd"): the purchase the stand-in never sells */
	public synchronized void setVip(String userId, String endday) {
		user(userId).put("user_permission_endday", endday);
	}

	/** a verification review result: status 0 under review, 1 approved, 2 refused */
	public synchronized void setReview(String userId, String type, int status, String message) {
		JSONObject review = new JSONObject();
		review.put("status", status);
		review.put("message", message);
		user(userId).getJSONObject("renzheng").put(type, review);
	}

	public synchronized JSONObject userByName(String loginName) {
		return find(users, "login_name", loginName);
	}

	// ---- shared by the endpoints ----

	synchronized String newId() {
		return String.valueOf(nextId++);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	JSONObject user(String id) {
		return find(users, "user_id", id);
	}

	static JSONObject find(List<JSONObject> rows, String key, String value) {
		for (JSONObject row : rows) {
			if (String.valueOf(value).equals(row.getString(key))) {
				return row;
			}
		}
		return null;
	}

	/** the user's public fields, as a sign-in reply carries them */
	static JSONObject publicUser(JSONObject user, Call call) {
		JSONObject out = new JSONObject();
		for (String key : new String[] { "user_id", "user_nickname", "user_logo_valid",
				"user_permission_endday" }) {
			out.put(key, user.getString(key));
		}
		out.put("user_logo", call.logo(user));
		return out;
	}

	/** rows[pageNow-1 .. ] of pageSize, pageNow from 1 */
	static <T> List<T> page(List<T> rows, Call call) {
		int size = Integer.parseInt(call.param("pageSize", "10"));
		int from = Math.min(rows.size(), (Integer.parseInt(call.param("pageNow", "1")) - 1) * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	static JSONObject ok(Object results) {
		JSONObject reply = new JSONObject(true);
		reply.put("success", true);
		reply.put("results", results);
		return reply;
	}

	static JSONObject fail(String text) {
		JSONObject reply = new JSONObject(true);
		reply.put("success", false);
		reply.put("results", text);
		return reply;
	}

	/** one request: its form and query parameters and its session */
	public class Call {
		final HttpExchange exchange;
		final Map<String, String> params = new HashMap<String, String>();
		final String session;

		Call(HttpExchange exchange, String body) {
			this.exchange = exchange;
			parse(exchange.getRequestURI().getRawQuery());
			parse(body);
			String found = null;
			String cookies = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookies != null) {
				for (String cookie : cookies.split(";")) {
					String[] pair = cookie.trim().split("=", 2);
					if (pair[0].equals(SESSION_COOKIE) && pair.length == 2) {
						found = pair[1];
					}
				}
			}
			session = found;
		}

		private void parse(String form) {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}

		String param(String name) {
			return param(name, "");
		}

		String param(String name, String fallback) {
			String value = params.get(name);
			return value == null ? fallback : value;
		}

		/** the signed-in user; a call without a session gets the lost-session reply */
		JSONObject user() throws SessionLost {
			String id = session == null ? null : sessions.get(session);
			JSONObject user = id == null ? null : StubServer.this.user(id);
			if (user == null) {
				throw new SessionLost();
			}
			return user;
		}

		void signIn(JSONObject user) {
			String token = UUID.randomUUID().toString();
			sessions.put(token, user.getString("user_id"));
			exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/");
		}

		void signOut() {
			sessions.remove(session);
		}

		String host() {
			return "http://" + exchange.getRequestHeaders().getFirst("Host");
		}

		/** the user's picture as a full address on this server, "" when there is none */
		String logo(JSONObject user) {
			String logo = user.getString("user_logo");
			return logo.isEmpty() ? "" : host() + "/" + logo;
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			if (path.startsWith("/download/") && path.endsWith(app.getString("file"))) {
				out = readBytes(StubServer.class.getResourceAsStream("/" + app.getString("file")));
				type = "application/vnd.android.package-archive";
			} else if (path.startsWith("/logo/") && find(users, "user_logo", path.substring(1)) != null) {
				out = readBytes(StubServer.class.getResourceAsStream("/logo.png"));
				type = "image/png";
			} else if (path.startsWith("/about/") && pages.containsKey(path.substring(7))) {
				out = pages.getString(path.substring(7)).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else if (endpoints.containsKey(path)) {
				String body = read(exchange.getRequestBody());
				JSONObject reply;
				synchronized (this) {
					calls.add(path);
					try {
						reply = endpoints.get(path).handle(new Call(exchange, body));
					} catch (SessionLost e) {
						reply = fail("nologin");
					}
				}
				out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	static String read(InputStream in) throws IOException {
		return new String(readBytes(in), StandardCharsets.UTF_8);
	}

	static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}
}
