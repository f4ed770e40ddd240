/*
 * Stand-in backend (see BackendServer): the app's background calls. The update check of the
 * settings screen (index/updatesys, newest version code from the setting bibi.stub.latestCode and
 * the package at Users.apkUrl), the package download (GET of apkUrl, the bytes of the file named by
 * the setting bibi.stub.apkFile, or those a test hands to setApk), the unread counts (index/connect,
 * user/get_unread: the chat messages the chat server keeps for the user), and logging out.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Index {
	/** The newest version code; 0: no update. */
	public int latestCode = Integer.getInteger("bibi.stub.latestCode", 0);
	/** The chat server, whose kept messages are the unread counts. */
	public ChatServer chat;

	private final BackendServer server;

	Index(BackendServer server) throws java.io.IOException {
		this.server = server;
		server.on("index/updatesys", this::updateSystem);
		server.on("index/connect", this::connect);
		server.on("user/get_unread", this::unread);
		server.on("user/logout", r -> BackendServer.ok(null));
		String apk = System.getProperty("bibi.stub.apkFile");
		if (apk != null) {
			setApk(Files.readAllBytes(Paths.get(apk)));
		}
	}

	/** The package the update downloads. */
	public void setApk(byte[] data) {
		server.files.put("/" + server.users.apkUrl.replaceAll("^/", ""), data);
	}

	private String updateSystem(Request r) throws Exception {
		JSONObject version = new JSONObject().put("path", server.users.apkUrl).put("code", latestCode)
				.put("version", server.users.latestVersion.isEmpty() ? r.clientVersion : server.users.latestVersion)
				.put("content", "新版本").put("time", System.currentTimeMillis() / 1000)
				.put("updateForce", server.users.force == 1);
		return new JSONObject(BackendServer.ok(null)).put("Version", version).toString();
	}

	private JSONObject counts(Request r) throws Exception {
		int chats = chat == null || r.user == null ? 0 : chat.waitingFor(r.user.uid);
		return new JSONObject().put("msg", 0).put("applymsg", 0).put("invitemsg", 0)
				.put("singleChatMsg", chats).put("count", chats);
	}

	private String connect(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		return new JSONObject(BackendServer.ok(null)).put("Info", new JSONObject().put("msgUnread", counts(r))).toString();
	}

	private String unread(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		return BackendServer.ok(counts(r));
	}
}
