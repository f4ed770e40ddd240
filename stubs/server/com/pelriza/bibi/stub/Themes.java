/*
 * Stand-in backend (see BackendServer): the Discover themes and the app's web pages. The themes
 * are this server's own configuration; a theme's items are those that their sellers recommended
 * to it. A "web" theme is a page, its address in content. The pages (the help and the terms that
 * the settings open, the web theme) are served by GET, plain.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Request;
import com.pelriza.bibi.stub.Items.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Themes {

	/** One theme; cids: the items recommended to it, in the order they came. */
	public static class Theme {
		public int tid;
		public String name;
		public String type;
		public String content;
		public String rule;
		public final List<Integer> cids = new ArrayList<Integer>();

		Theme(int tid, String name, String type, String content, String rule) {
			this.tid = tid;
			this.name = name;
			this.type = type;
			this.content = content;
			this.rule = rule;
		}
	}

	public final List<Theme> themes = new ArrayList<Theme>();
	private final BackendServer server;

	Themes(BackendServer server) {
		this.server = server;
		themes.add(new Theme(1, "闲置数码", "cowry", "", "只推荐自己发布、正在出售的数码宝贝"));
		themes.add(new Theme(2, "毕业季跳蚤市场", "cowry", "", ""));
		themes.add(new Theme(3, "哔哔使用指南", "web", "guide.html", ""));
		page("help.html", "帮助中心", "在“附近”看身边的宝贝和商铺，在“发现”逛主题；点“咨询”和卖家聊天，谈好后下单。");
		page("rules.html", "使用条例", "只发布自己拥有、可以合法出售的宝贝；如实描述；交易双方自行负责，遵守法律法规。");
		page("guide.html", "哔哔使用指南", "发布宝贝：拍照、写描述、定价格。推荐宝贝：在主题里点“我要参加”，选择自己的宝贝提交。");
		server.on("theme/theme_list", this::themeList);
		server.on("theme/theme_cowry", this::themeCowry);
		server.on("cowry/get_recom_cowry", this::recomCowry);
		server.on("theme/recom_cowry", this::recommend);
	}

	private void page(String path, String title, String text) {
		String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text + "</p></body></html>";
		server.files.put("/" + path, html.getBytes(StandardCharsets.UTF_8));
	}

	synchronized Theme find(int tid) {
		for (Theme theme : themes) {
			if (theme.tid == tid) {
				return theme;
			}
		}
		return null;
	}

	/** type "search": the themes whose name holds query; otherwise all, as configured. */
	private synchronized String themeList(Request r) throws Exception {
		String query = r.params.optString("query");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Theme theme : themes) {
			if (!"search".equals(r.params.optString("type")) || theme.name.contains(query)) {
				found.add(new JSONObject().put("tid", theme.tid).put("name", theme.name).put("type", theme.type)
						.put("content", theme.content).put("rule", theme.rule).put("join", theme.cids.size()));
			}
		}
		return BackendServer.ok(new JSONArray(Near.page(found, r)));
	}

	/** The items on sale recommended to the theme. */
	private synchronized String themeCowry(Request r) throws Exception {
		Theme theme = find(r.params.optInt("tid"));
		if (theme == null) {
			return BackendServer.fail("主题不存在");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int cid : theme.cids) {
			Item item = server.items.find(cid);
			if (item != null && "up".equals(item.status)) {
				found.add(item.toJson(server, null, null));
			}
		}
		return BackendServer.ok(new JSONArray(Near.page(found, r)));
	}

	/**
	 * The caller's items; status "3" marks those that may be recommended to the theme (on sale and
	 * not in it yet), the others keep their own status.
	 */
	private synchronized String recomCowry(Request r) throws Exception {
		Theme theme = find(r.params.optInt("tid"));
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		if (theme == null) {
			return BackendServer.fail("主题不存在");
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (server.items) {
			for (Item item : server.items.items) {
				if (item.uid == r.user.uid) {
					JSONObject o = item.toJson(server, null, null);
					if ("up".equals(item.status) && !theme.cids.contains(item.cid)) {
						o.put("status", "3");
					}
					mine.add(o);
				}
			}
		}
		return BackendServer.ok(new JSONArray(Near.page(mine, r)));
	}

	/** Adds the caller's items cid[] to the theme. */
	private synchronized String recommend(Request r) throws Exception {
		Theme theme = find(r.params.optInt("tid"));
		JSONArray cids = r.params.optJSONArray("cid");
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		if (theme == null || "web".equals(theme.type)) {
			return BackendServer.fail("主题不存在");
		}
		if (cids == null || cids.length() == 0) {
			return BackendServer.fail("请选择宝贝");
		}
		for (int i = 0; i < cids.length(); i++) {
			Item item = server.items.find(cids.getInt(i));
			if (item == null || item.uid != r.user.uid || !"up".equals(item.status)) {
				return BackendServer.fail("宝贝不存在");
			}
		}
		for (int i = 0; i < cids.length(); i++) {
			if (!theme.cids.contains(cids.getInt(i))) {
				theme.cids.add(cids.getInt(i));
			}
		}
		return BackendServer.ok(null);
	}
}
