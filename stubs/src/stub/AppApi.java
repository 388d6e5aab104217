package stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: the app itself (the latest version and where to download it, feedback).
 */
class AppApi {

	static void register(StubServer s) {
		s.endpoints.put("/app/version", call -> {
			JSONObject info = new JSONObject(true);
			info.put("version", s.app.getString("version"));
			info.put("description", s.app.getString("description"));
			info.put("url", call.host() + "/download/" + s.app.getString("file"));
			return StubServer.ok(info);
		});
		s.endpoints.put("/app/feedback", call -> {
			JSONObject user = call.user();
			if (call.param("feedback").isEmpty()) {
				return StubServer.fail("请填写反馈内容");
			}
			JSONObject row = new JSONObject(true);
			row.put("user_id", user.getString("user_id"));
			row.put("feedback", call.param("feedback"));
			row.put("contact", call.param("contact"));
			row.put("time", StubServer.now());
			s.feedback.add(row);
			return StubServer.ok("反馈成功");
		});
	}
}
