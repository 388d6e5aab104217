package stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: the ranking board (list, like, publish). Only a VIP, as set by the test call
 * StubServer.setVip, may publish.
 */
class DabangApi {

	static void register(StubServer s) {
		s.endpoints.put("/dabang/list", call -> {
			List<JSONObject> sorted = new ArrayList<JSONObject>(s.posts);
			sorted.sort(Comparator.comparing((JSONObject post) -> post.getString("d_time"))
					.thenComparing(post -> Long.parseLong(post.getString("d_id"))).reversed());
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject post : StubServer.page(sorted, call)) {
				JSONObject row = StubServer.publicUser(s.user(post.getString("user_id")), call);
				for (String key : new String[] { "d_id", "d_content", "d_zan", "d_time" }) {
					row.put(key, post.getString(key));
				}
				rows.add(row);
			}
			JSONObject reply = StubServer.ok(s.posts.size());
			reply.put("rows", rows);
			return reply;
		});
		s.endpoints.put("/dabang/zan", call -> {
			JSONObject post = StubServer.find(s.posts, "d_id", call.param("d_id"));
			if (post == null) {
				return StubServer.fail("该打榜已不存在");
			}
			post.put("d_zan", String.valueOf(post.getIntValue("d_zan") + 1));
			return StubServer.ok(post.getString("d_zan"));
		});
		s.endpoints.put("/dabang/publish", call -> {
			JSONObject user = call.user();
			String endday = user.getString("user_permission_endday");
			if (endday == null || endday.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
				return StubServer.fail("只有VIP才可以发布需求!");
			}
			if (call.param("d_content").isEmpty() || call.param("d_gender").isEmpty()) {
				return StubServer.fail("请填写完整打榜信息!");
			}
			JSONObject post = new JSONObject(true);
			post.put("d_id", s.newId());
			post.put("d_content", call.param("d_content"));
			post.put("d_gender", call.param("d_gender"));
			post.put("d_zan", "0");
			post.put("d_time", StubServer.now());
			post.put("user_id", user.getString("user_id"));
			s.posts.add(post);
			return StubServer.ok("发布成功");
		});
	}
}
