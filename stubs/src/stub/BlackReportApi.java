package stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: blacking and reporting another user (the chat menu).
 */
class BlackReportApi {

	static void register(StubServer s) {
		s.endpoints.put("/user/blackreport", call -> {
			JSONObject user = call.user();
			String type = call.param("type");
			String text = type.equals("black") ? "拉黑成功" : type.equals("blackreport") ? "拉黑举报成功" : null;
			if (text == null) {
				return StubServer.fail("未知的操作");
			}
			if (s.user(call.param("ruid")) == null) {
				return StubServer.fail("用户不存在");
			}
			JSONObject report = new JSONObject(true);
			report.put("user_id", user.getString("user_id"));
			report.put("ruid", call.param("ruid"));
			report.put("type", type);
			report.put("report", call.param("report"));
			report.put("time", StubServer.now());
			s.reports.add(report);
			return StubServer.ok(text);
		});
	}
}
