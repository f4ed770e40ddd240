/*
 * Stand-in backend (see BackendServer): the items users publish, and file uploads. An item belongs
 * to the account that published it; its photos are paths that publicity/upload_attachment answered.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Items {

	/** One published item. */
	public static class Item {
		public int cid;
		public int uid;
		public String description = "";
		public String price = "0";
		public int num;
		public String status = "up";
		public String address = "";
		public int aid;
		public double lat;
		public double lon;
		public List<String> photos = new ArrayList<String>();
		public long created = System.currentTimeMillis();

		/** The item as the app's lists read it (CowryItem), with the seller's name and the distance in km from lat/lon. */
		public JSONObject toJson(BackendServer server, Double fromLat, Double fromLon) throws Exception {
			JSONObject o = new JSONObject();
			o.put("cid", cid).put("uid", uid).put("price", price).put("num", num).put("status", status)
					.put("aid", aid).put("lat", lat).put("lon", lon).put("cowimg", new JSONArray(photos));
			BackendServer.putIfSet(o, "description", description);
			BackendServer.putIfSet(o, "address", address);
			if (!photos.isEmpty()) {
				o.put("img", photos.get(0));
			}
			BackendServer.Account seller = server.accounts.get(uid);
			if (seller != null) {
				BackendServer.putIfSet(o, "nickname", seller.nickname);
			}
			if (fromLat != null && fromLon != null) {
				o.put("distance", distanceKm(fromLat, fromLon, lat, lon));
			}
			return o;
		}
	}

	public final List<Item> items = new ArrayList<Item>();
	private final BackendServer server;
	private int nextCid = 1;

	Items(BackendServer server) {
		this.server = server;
		server.on("publicity/upload_attachment", this::upload);
		server.on("cowry/add_cowry", this::save);
		server.on("cowry/modify_cowry", this::save);
		server.on("cowry/baseinfo", this::baseInfo);
	}

	public synchronized Item find(int cid) {
		for (Item item : items) {
			if (item.cid == cid) {
				return item;
			}
		}
		return null;
	}

	/** Great-circle distance in kilometres. */
	public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
	}

	private String upload(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		if (r.file == null) {
			return BackendServer.fail("没有文件");
		}
		String kind = r.params.optString("type", "file");
		String path = server.store(kind, r.fileName, r.file);
		if ("radio".equals(kind)) {
			return BackendServer.ok(path.substring(1));
		}
		if ("favicon".equals(kind)) {
			return new JSONObject(BackendServer.ok(path)).put("result", new JSONObject().put("favicon", path)).toString();
		}
		return BackendServer.ok(path);
	}

	private synchronized String save(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		Item item;
		if (r.params.has("cid")) {
			item = find(r.params.getInt("cid"));
			if (item == null || item.uid != r.user.uid) {
				return BackendServer.fail("宝贝不存在");
			}
		} else {
			item = new Item();
			item.cid = nextCid++;
			item.uid = r.user.uid;
			items.add(item);
		}
		item.description = r.params.optString("desc");
		item.price = r.params.optString("price", "0");
		item.num = r.params.optInt("number");
		item.status = r.params.optString("status", "up");
		item.address = r.params.optString("address");
		item.aid = r.params.optInt("aid");
		item.lat = r.params.optDouble("lat", 0);
		item.lon = r.params.optDouble("lon", 0);
		item.photos.clear();
		JSONArray photos = r.params.optJSONArray("cowimg");
		for (int i = 0; photos != null && i < photos.length(); i++) {
			item.photos.add(photos.getString(i));
		}
		return BackendServer.ok(new JSONObject().put("cid", item.cid));
	}

	private String baseInfo(Request r) throws Exception {
		Item item = find(r.params.optInt("cid"));
		if (item == null) {
			return BackendServer.fail("宝贝不存在");
		}
		JSONObject o = item.toJson(server, null, null);
		o.put("img", new JSONArray(item.photos)).put("description", item.description).put("address", item.address);
		BackendServer.Account seller = server.accounts.get(item.uid);
		if (seller != null) {
			BackendServer.putIfSet(o, "phone", seller.phone);
		}
		return BackendServer.ok(o);
	}
}
