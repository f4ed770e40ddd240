/*
 * Stand-in backend (see BackendServer): accounts and the update check. Log in by phone with the
 * SMS code last sent to that number (the stand-in SMS gateway prints each code and keeps it in
 * codes); the first login makes the account.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Users {
	/** The newest app version, as the update check answers it; empty: no update. */
	public String latestVersion = System.getProperty("bibi.stub.latestVersion", "");
	/** Where the new package is downloaded from, and whether updating is forced (1). */
	public String apkUrl = System.getProperty("bibi.stub.apkUrl", "apk/bibi.apk");
	public int force;
	/** The last SMS code sent to each phone number. */
	public final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	private final BackendServer server;
	private final Random random = new Random();

	Users(BackendServer server) {
		this.server = server;
		server.on("publicity/check_update", this::checkUpdate);
		server.on("user/my_finances", this::finances);
		server.on("publicity/send_valicode", this::sendCode);
		server.on("user/login", this::login);
	}

	private String checkUpdate(Request r) throws Exception {
		boolean newer = !latestVersion.isEmpty() && !latestVersion.equals(r.clientVersion);
		JSONObject info = new JSONObject().put("state", newer ? 1 : 0).put("version", newer ? latestVersion : r.clientVersion)
				.put("force", force).put("url", apkUrl).put("info", newer ? "新版本 " + latestVersion : "");
		return BackendServer.ok(info);
	}

	private String finances(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		return BackendServer.ok(new JSONObject().put("sum", String.format("%.2f", r.user.sum))
				.put("alipaystatus", r.user.alipaystatus()));
	}

	private String sendCode(Request r) throws Exception {
		String phone = r.params.optString("phonum");
		if (!phone.matches("1\\d{10}")) {
			return BackendServer.fail("手机号码格式错误");
		}
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(phone, code);
		System.out.println("[SMS to " + phone + "] 验证码 " + code);
		return BackendServer.ok(null);
	}

	private String login(Request r) throws Exception {
		JSONObject data = r.params.optJSONObject("data");
		if (data == null) {
			return BackendServer.fail("参数错误");
		}
		String account = data.optString("account");
		if ("phone".equals(r.params.optString("method"))) {
			String code = codes.get(account);
			if (code == null || !code.equals(data.optString("token"))) {
				return BackendServer.fail("验证码错误");
			}
			codes.remove(account);
		}
		Account a = null;
		for (Account each : server.accounts.values()) {
			if (each.phone.equals(account)) {
				a = each;
			}
		}
		if (a == null) {
			a = server.newAccount();
			a.phone = account;
			a.nickname = account.length() > 4 ? "用户" + account.substring(account.length() - 4) : account;
		}
		return BackendServer.ok(a.toJson());
	}
}
