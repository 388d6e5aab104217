package stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: accounts and the session (register, log in, log out, change password).
 */
class AccountApi {

	static void register(StubServer s) {
		s.endpoints.put("/user/register", call -> {
			String name = call.param("login_name");
			if (name.isEmpty() || call.param("user_password").isEmpty()) {
				return StubServer.fail("请填写完整注册信息!");
			}
			if (s.userByName(name) != null) {
				return StubServer.fail("用户名已存在");
			}
			JSONObject user = new JSONObject(true);
			user.put("user_id", s.newId());
			user.put("login_name", name);
			user.put("user_password", call.param("user_password"));
			user.put("user_gender", call.param("user_gender"));
			user.put("user_nickname", name);
			user.put("user_logo", "");
			user.put("user_logo_valid", "1");
			user.put("user_permission_endday", "");
			user.put("renzheng", new JSONObject());
			s.users.add(user);
			call.signIn(user);
			return StubServer.ok(StubServer.publicUser(user, call));
		});
		s.endpoints.put("/user/login", call -> {
			JSONObject user = s.userByName(call.param("login_name"));
			if (user == null || !user.getString("user_password").equals(call.param("user_password"))) {
				return StubServer.fail("用户名或密码错误");
			}
			call.signIn(user);
			return StubServer.ok(StubServer.publicUser(user, call));
		});
		s.endpoints.put("/user/logout", call -> {
			call.signOut();
			return StubServer.ok("退出成功");
		});
		s.endpoints.put("/user/password", call -> {
			JSONObject user = call.user();
			if (!user.getString("user_password").equals(call.param("old_password"))) {
				return StubServer.fail("原密码错误");
			}
			if (call.param("new_password").isEmpty()) {
				return StubServer.fail("新密码不能为空");
			}
			user.put("user_password", call.param("new_password"));
			return StubServer.ok("密码修改成功");
		});
	}
}
