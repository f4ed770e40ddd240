/*
 * Stand-in backend (see BackendServer): each account's delivery addresses. At most one of an
 * account's addresses is the default: saving one as default clears the others, and an account's
 * first address is its default.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Addresses {

	/** One delivery address. */
	public static class Address {
		public int aid;
		public int uid;
		public String name = "";
		public String phone = "";
		public String address = "";
		public double lat;
		public double lon;
		public int isDefault;
		public int show = 1;

		JSONObject toJson() throws Exception {
			return new JSONObject().put("aid", aid).put("name", name).put("phone", phone).put("address", address)
					.put("province", "").put("city", "").put("lat", lat).put("lon", lon)
					.put("is_default", isDefault).put("show", show);
		}
	}

	public final List<Address> addresses = new ArrayList<Address>();
	private int nextAid = 1;

	Addresses(BackendServer server) {
		server.on("order/get_address", this::list);
		server.on("order/add_address", this::save);
		server.on("order/modify_address", this::save);
		server.on("order/del_address", this::delete);
	}

	private Address find(int uid, int aid) {
		for (Address a : addresses) {
			if (a.uid == uid && a.aid == aid) {
				return a;
			}
		}
		return null;
	}

	private synchronized String list(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		JSONArray list = new JSONArray();
		for (Address a : addresses) {
			if (a.uid == r.user.uid) {
				list.put(a.toJson());
			}
		}
		return BackendServer.ok(list);
	}

	private synchronized String save(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		Address a;
		if (r.params.has("aid")) {
			a = find(r.user.uid, r.params.getInt("aid"));
			if (a == null) {
				return BackendServer.fail("地址不存在");
			}
		} else {
			a = new Address();
			a.aid = nextAid++;
			a.uid = r.user.uid;
			a.isDefault = hasAddress(r.user.uid) ? 0 : 1;
			addresses.add(a);
		}
		a.name = r.params.optString("name");
		a.phone = r.params.optString("phone");
		a.address = r.params.optString("address");
		a.lat = r.params.optDouble("lat", 0);
		a.lon = r.params.optDouble("lon", 0);
		a.show = r.params.optInt("show", 1);
		if (r.params.optInt("is_default") == 1) {
			for (Address other : addresses) {
				if (other.uid == a.uid) {
					other.isDefault = 0;
				}
			}
			a.isDefault = 1;
		}
		return BackendServer.ok(a.toJson());
	}

	private boolean hasAddress(int uid) {
		for (Address a : addresses) {
			if (a.uid == uid) {
				return true;
			}
		}
		return false;
	}

	private synchronized String delete(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		Address a = find(r.user.uid, r.params.optInt("aid"));
		if (a == null) {
			return BackendServer.fail("地址不存在");
		}
		addresses.remove(a);
		return BackendServer.ok(null);
	}
}
