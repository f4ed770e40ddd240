/*
 * Stand-in backend (see BackendServer): the Alipay account that an account's sales are settled
 * to. Binding keeps the name and the account; the account then reports alipaystatus 1.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Request;

public class Alipay {

	Alipay(BackendServer server) {
		server.on("user/bind_alipay", this::bind);
	}

	private String bind(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		String name = r.params.optString("name").trim();
		String account = r.params.optString("alipay").trim();
		if (name.isEmpty() || account.isEmpty()) {
			return BackendServer.fail("请填写支付宝姓名和账号");
		}
		r.user.alipayName = name;
		r.user.alipay = account;
		return BackendServer.ok(null);
	}
}
