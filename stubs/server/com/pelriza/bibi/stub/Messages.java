/*
 * Stand-in backend (see BackendServer): what the message screens ask about other users, a chat
 * peer's or a new sender's base info (user/baseinfo).
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONObject;

public class Messages {
	private final BackendServer server;

	Messages(BackendServer server) {
		this.server = server;
		server.on("user/baseinfo", this::baseInfo);
	}

	/** nickname, favicon and type at the top, and the same again as a "user" (MemberInfo). */
	private String baseInfo(Request r) throws Exception {
		Account a = server.accounts.get(r.params.optInt("uid"));
		if (a == null) {
			return BackendServer.fail("用户不存在");
		}
		JSONObject user = new JSONObject().put("uid", a.uid).put("nickname", a.nickname).put("username", a.login)
				.put("type", a.type).put("utype", a.type);
		BackendServer.putIfSet(user, "favicon", a.favicon);
		JSONObject data = new JSONObject().put("nickname", a.nickname).put("favicon", a.favicon).put("type", a.type);
		return BackendServer.ok(data.put("user", user));
	}
}
