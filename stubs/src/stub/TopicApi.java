package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server: the topic tags with their counts, the user's topics, a tag's topics, the
 * topics the user commented on, and publishing a topic under a tag.
 */
class TopicApi {

	static void register(StubServer s) {
		s.endpoints.put("/huati/tags", call -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject tag : s.tags) {
				int topics = 0;
				int comments = 0;
				for (JSONObject topic : s.topics) {
					if (tag.getString("h_id").equals(topic.getString("h_id"))) {
						topics++;
						comments += commentCount(s, topic);
					}
				}
				JSONObject row = new JSONObject(true);
				row.putAll(tag);
				row.put("h_num", String.valueOf(topics));
				row.put("h_commentnum", String.valueOf(comments));
				rows.add(row);
			}
			return withRows(rows);
		});
		s.endpoints.put("/huati/mine", call -> withRows(topicRows(s, "user_id", call.user().getString("user_id"), call)));
		s.endpoints.put("/huati/tag", call -> withRows(StubServer.page(topicRows(s, "h_id", call.param("tag_id"), call), call)));
		s.endpoints.put("/huati/commented", call -> {
			String userId = call.user().getString("user_id");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject comment : s.comments) {
				if (userId.equals(comment.getString("user_id"))) {
					JSONObject topic = StubServer.find(s.topics, "hd_id", comment.getString("hd_id"));
					JSONArray imgs = JSONArray.parseArray(topic.getString("hd_imgs"));
					JSONObject row = new JSONObject(true);
					row.put("hdc_comment", comment.getString("hdc_comment"));
					row.put("reply_user_title", comment.getString("reply_user_title"));
					row.put("hdc_time", comment.getString("hdc_time"));
					row.put("hd_title", topic.getString("hd_title"));
					row.put("hd_id", topic.getString("hd_id"));
					row.put("hd_single_img", imgs.isEmpty() ? "" : imgs.getJSONObject(0).getString("img_url"));
					rows.add(row);
				}
			}
			rows.sort(Comparator.comparing((JSONObject row) -> row.getString("hdc_time")).reversed());
			return withRows(StubServer.page(rows, call));
		});
		s.endpoints.put("/huati/publish", call -> {
			JSONObject user = call.user();
			if (call.param("hd_title").isEmpty() || call.param("hd_content").isEmpty()) {
				return StubServer.fail("请填写标题和内容");
			}
			if (StubServer.find(s.tags, "h_id", call.param("tag_id")) == null) {
				return StubServer.fail("话题标签不存在");
			}
			JSONObject topic = new JSONObject(true);
			topic.put("hd_id", s.newId());
			topic.put("h_id", call.param("tag_id"));
			topic.put("hd_title", call.param("hd_title"));
			topic.put("hd_content", call.param("hd_content"));
			topic.put("hd_imgs", "[]");
			topic.put("hd_time", StubServer.now());
			topic.put("user_id", user.getString("user_id"));
			topic.put("hd_zan", "0");
			s.topics.add(topic);
			return StubServer.ok("发布成功");
		});
	}

	/** a topic as the lists show it (HuatiItem's fields): its tag, comment count and author */
	static JSONObject row(StubServer s, JSONObject topic, StubServer.Call call) {
		JSONObject author = s.user(topic.getString("user_id"));
		String imgs = topic.getString("hd_imgs");
		JSONObject row = new JSONObject(true);
		row.put("h_id", topic.getString("h_id"));
		row.put("hd_id", topic.getString("hd_id"));
		row.put("huati_tag", StubServer.find(s.tags, "h_id", topic.getString("h_id")).getString("huati_tag"));
		row.put("hd_title", topic.getString("hd_title"));
		row.put("hd_content", topic.getString("hd_content"));
		row.put("hd_comments", String.valueOf(commentCount(s, topic)));
		row.put("hd_time", topic.getString("hd_time"));
		row.put("hd_imgs", imgs == null || imgs.isEmpty() ? "[]" : imgs);
		row.put("user_id", author.getString("user_id"));
		row.put("user_nick", author.getString("user_nickname"));
		row.put("user_img", call.logo(author));
		return row;
	}

	/** the rows of the topics whose key is value, newest first */
	private static List<JSONObject> topicRows(StubServer s, String key, String value, StubServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject topic : s.topics) {
			if (value.equals(topic.getString(key))) {
				rows.add(row(s, topic, call));
			}
		}
		rows.sort(Comparator.comparing((JSONObject row) -> row.getString("hd_time")).reversed());
		return rows;
	}

	private static int commentCount(StubServer s, JSONObject topic) {
		int count = 0;
		for (JSONObject comment : s.comments) {
			if (topic.getString("hd_id").equals(comment.getString("hd_id"))) {
				count++;
			}
		}
		return count;
	}

	/** an ok reply (empty results) carrying the rows */
	private static JSONObject withRows(List<JSONObject> rows) {
		JSONObject reply = StubServer.ok("");
		reply.put("rows", rows);
		return reply;
	}
}
