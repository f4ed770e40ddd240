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
		server.on("user/profile", this::profile);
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
		String method = r.params.optString("method");
		String account = data.optString("account");
		if ("phone".equals(method)) {
			String code = codes.get(account);
			if (code == null || !code.equals(data.optString("token"))) {
				return BackendServer.fail("验证码错误");
			}
			codes.remove(account);
		} else if (account.isEmpty() || data.optString("token").isEmpty()) {
			return BackendServer.fail("授权失败");
		}
		String key = "phone".equals(method) ? account : method + ":" + account;
		Account a = null;
		for (Account each : server.accounts.values()) {
			if (key.equals(each.login)) {
				a = each;
			}
		}
		if (a == null) {
			a = server.newAccount();
			a.login = key;
			if ("phone".equals(method)) {
				a.phone = account;
				a.nickname = "用户" + account.substring(Math.max(0, account.length() - 4));
			}
		}
		return BackendServer.ok(a.toJson());
	}

	private String profile(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		r.user.nickname = r.params.optString("nickname", r.user.nickname);
		r.user.birthday = r.params.optString("birthday", r.user.birthday);
		r.user.gender = r.params.optString("gender", r.user.gender);
		r.user.favicon = r.params.optString("favicon", r.user.favicon);
		return BackendServer.ok(null);
	}
}
