package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: one topic's detail with its comments, commenting, deleting and reporting a topic.
 */
class DetailApi {

	static void register(StubServer s) {
		s.endpoints.put("/huati/detail", call -> {
			JSONObject topic = StubServer.find(s.topics, "hd_id", call.param("hd_id"));
			if (topic == null) {
				return StubServer.fail("话题不存在");
			}
			JSONArray hdc = new JSONArray();
			for (JSONObject comment : s.comments) {
				if (topic.getString("hd_id").equals(comment.getString("hd_id"))) {
					JSONObject row = new JSONObject(true);
					for (String key : new String[] { "hdc_id", "user_id", "reply_user_id",
							"reply_user_title", "hdc_comment", "hdc_time" }) {
						row.put(key, comment.getString(key));
					}
					row.put("user_nickname", s.user(comment.getString("user_id")).getString("user_nickname"));
					hdc.add(row);
				}
			}
			JSONObject hd = TopicApi.row(s, topic, call);
			hd.put("hd_zan", topic.getString("hd_zan"));
			JSONObject reply = StubServer.ok("");
			reply.put("hd", hd);
			reply.put("hdc", hdc);
			reply.put("hdc_count", hdc.size());
			return reply;
		});
		s.endpoints.put("/huati/comment", call -> {
			JSONObject user = call.user();
			if (call.param("hdc_comment").isEmpty()) {
				return StubServer.fail("评论内容不能为空");
			}
			if (StubServer.find(s.topics, "hd_id", call.param("hd_id")) == null) {
				return StubServer.fail("话题不存在");
			}
			JSONObject comment = new JSONObject(true);
			comment.put("hdc_id", s.newId());
			comment.put("hd_id", call.param("hd_id"));
			comment.put("user_id", user.getString("user_id"));
			comment.put("reply_user_id", call.param("reply_user_id"));
			comment.put("reply_user_title", call.param("reply_user_title"));
			comment.put("hdc_comment", call.param("hdc_comment"));
			comment.put("hdc_time", StubServer.now());
			s.comments.add(comment);
			return StubServer.ok("评论成功");
		});
		s.endpoints.put("/huati/delete", call -> {
			JSONObject user = call.user();
			String id = call.param("hd_id");
			JSONObject topic = StubServer.find(s.topics, "hd_id", id);
			if (topic == null || !topic.getString("user_id").equals(user.getString("user_id"))) {
				return StubServer.fail("只能删除自己的话题");
			}
			s.topics.remove(topic);
			s.comments.removeIf(comment -> id.equals(comment.getString("hd_id")));
			return StubServer.ok("删除成功");
		});
		s.endpoints.put("/huati/report", call -> {
			JSONObject report = new JSONObject(true);
			report.put("user_id", call.user().getString("user_id"));
			report.put("hd_id", call.param("hd_id"));
			report.put("report", call.param("report"));
			report.put("time", StubServer.now());
			s.reports.add(report);
			return StubServer.ok("举报成功");
		});
	}
}
