/*
 * Stand-in backend (see BackendServer): what is near. The theme tags of the near tab are this
 * server's own configuration: a tag holds the items whose description has one of its words. The
 * items on sale that users published are listed by their distance from the place the app sends,
 * all of them, by tag or by keyword, in pages of 10. Shops are the accounts of type "shop"; a shop
 * stands where its nearest item on sale stands, and one with nothing on sale is not listed.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.BackendServer.Request;
import com.pelriza.bibi.stub.Items.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Near {
	static final int PAGE = 10;

	/** A theme tag: its id, its name and the words that put an item under it. */
	public static class Tag {
		public final int id;
		public final String name;
		public final List<String> words;

		Tag(int id, String name, String... words) {
			this.id = id;
			this.name = name;
			this.words = Arrays.asList(words);
		}

		boolean holds(Item item) {
			for (String word : words) {
				if (item.description.contains(word)) {
					return true;
				}
			}
			return false;
		}
	}

	public final List<Tag> tags = new ArrayList<Tag>(Arrays.asList(
			new Tag(1, "数码", "手机", "电脑", "相机", "耳机", "平板"),
			new Tag(2, "服饰", "衣", "裤", "鞋", "帽", "包"),
			new Tag(3, "图书", "书", "教材", "杂志"),
			new Tag(4, "家居", "桌", "椅", "床", "灯", "柜")));
	private final BackendServer server;

	Near(BackendServer server) {
		this.server = server;
		server.on("cowry/tag", this::tags);
		server.on("order/get_cowrylist", this::cowryList);
		server.on("user/get_shoplist", this::shopList);
	}

	private String tags(Request r) throws Exception {
		JSONArray data = new JSONArray();
		for (Tag tag : tags) {
			data.put(new JSONObject().put("id_tag", tag.id).put("name", tag.name));
		}
		return BackendServer.ok(data);
	}

	/** type "dist": every item; "tag": the items of tag id; "search": the items whose description holds query. */
	private String cowryList(Request r) throws Exception {
		String type = r.params.optString("type", "dist");
		String query = r.params.optString("query").toLowerCase();
		Tag tag = null;
		for (Tag t : tags) {
			if (t.id == r.params.optInt("id")) {
				tag = t;
			}
		}
		if ("tag".equals(type) && tag == null) {
			return BackendServer.fail("没有这个主题");
		}
		List<Item> found = new ArrayList<Item>();
		for (Item item : onSale()) {
			if ("tag".equals(type) ? tag.holds(item)
					: !"search".equals(type) || item.description.toLowerCase().contains(query)) {
				found.add(item);
			}
		}
		double lat = r.params.optDouble("lat", 0);
		double lon = r.params.optDouble("lon", 0);
		found.sort(Comparator.comparingDouble(item -> Items.distanceKm(lat, lon, item.lat, item.lon)));
		JSONArray data = new JSONArray();
		for (Item item : page(found, r)) {
			data.put(item.toJson(server, lat, lon));
		}
		return BackendServer.ok(data);
	}

	/** Shops by distance; query, when sent, picks those whose name holds it. */
	private String shopList(Request r) throws Exception {
		double lat = r.params.optDouble("lat", 0);
		double lon = r.params.optDouble("lon", 0);
		String query = r.params.optString("query");
		List<JSONObject> shops = new ArrayList<JSONObject>();
		for (Account a : server.accounts.values()) {
			if (!"shop".equals(a.type) || !a.nickname.contains(query)) {
				continue;
			}
			List<Item> items = new ArrayList<Item>();
			for (Item item : onSale()) {
				if (item.uid == a.uid) {
					items.add(item);
				}
			}
			if (items.isEmpty()) {
				continue;
			}
			items.sort(Comparator.comparingDouble(item -> Items.distanceKm(lat, lon, item.lat, item.lon)));
			JSONArray cowrys = new JSONArray();
			for (Item item : items) {
				cowrys.put(item.toJson(server, lat, lon));
			}
			JSONObject shop = new JSONObject().put("uid", a.uid).put("sid", a.uid).put("name", a.nickname)
					.put("phone", a.phone).put("img", a.favicon).put("address", items.get(0).address)
					.put("distance", cowrys.getJSONObject(0).getDouble("distance")).put("cowrys", cowrys);
			shops.add(shop);
		}
		shops.sort(Comparator.comparingDouble(shop -> shop.optDouble("distance")));
		return BackendServer.ok(new JSONArray(page(shops, r)));
	}

	private List<Item> onSale() {
		List<Item> list = new ArrayList<Item>();
		synchronized (server.items) {
			for (Item item : server.items.items) {
				if ("up".equals(item.status)) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/** Page "page" (from 1) of the list, 10 a page. */
	static <T> List<T> page(List<T> list, Request r) {
		int from = Math.max(0, r.params.optInt("page", 1) - 1) * PAGE;
		return list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()));
	}
}
