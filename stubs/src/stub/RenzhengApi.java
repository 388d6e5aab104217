package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: verifications ("edu", "shengfeng"). A request is recorded as under review;
 * review results come only from the seed or the test call StubServer.setReview.
 */
class RenzhengApi {

	static void register(StubServer s) {
		s.endpoints.put("/renzheng/info", call -> {
			JSONObject renzheng = call.user().getJSONObject("renzheng");
			JSONArray list = new JSONArray();
			for (String type : renzheng.keySet()) {
				JSONObject item = new JSONObject(true);
				item.put("type", type);
				item.putAll(renzheng.getJSONObject(type));
				list.add(item);
			}
			return StubServer.ok(list);
		});
		s.endpoints.put("/renzheng/apply", call -> {
			JSONObject renzheng = call.user().getJSONObject("renzheng");
			String type = call.param("type");
			if (!type.equals("edu") && !type.equals("shengfeng")) {
				return StubServer.fail("认证类型错误");
			}
			JSONObject review = renzheng.getJSONObject(type);
			if (review != null && review.getIntValue("status") == 1) {
				return StubServer.fail("已认证通过");
			}
			review = new JSONObject();
			review.put("status", 0);
			review.put("message", "正在审核");
			renzheng.put(type, review);
			return StubServer.ok(review);
		});
	}
}
