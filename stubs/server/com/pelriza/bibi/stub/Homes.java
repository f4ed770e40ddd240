/*
 * Stand-in backend (see BackendServer): users' pages and profiles. A page shows the user and their
 * items, ten a page; an account follows others (mark) and sees their new items as trends; my money
 * lists its settlement records; the profile is read and its Alipay account unbound; a real-name
 * certification is kept as submitted, waiting for review.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Homes {
	private static final int PAGE = 10;

	/** The uids each account follows. */
	public final Map<Integer, Set<Integer>> marks = new ConcurrentHashMap<Integer, Set<Integer>>();
	/** The real-name certifications submitted, by uid: realName, IDNumber, frontPic, backPic. */
	public final Map<Integer, JSONObject> certifications = new ConcurrentHashMap<Integer, JSONObject>();

	private final BackendServer server;

	Homes(BackendServer server) {
		this.server = server;
		server.on("user/get_homepage", this::homepage);
		server.on("user/upload_background", this::uploadBackground);
		server.on("user/get_profile", this::getProfile);
		server.on("user/bind_alipay", this::bindAlipay);
		server.on("user/unbind_alipay", this::unbindAlipay);
		server.on("user/quickrealnameauth", this::realNameAuth);
		server.on("user/finance_list", this::financeList);
		server.on("mark/add_mark", r -> mark(r, true));
		server.on("mark/cancel_mark", r -> mark(r, false));
		server.on("mark/new_dyna", this::newDyna);
		server.on("mark/get_dyna", this::dynaPage);
		server.on("mark/get_mark", this::markPage);
	}

	/** The account as others and its owner see it: no login token, no empty values. */
	static JSONObject profile(Account a) throws Exception {
		JSONObject o = a.toJson();
		o.remove("token");
		for (java.util.Iterator<String> keys = o.keys(); keys.hasNext();) {
			if ("".equals(o.get(keys.next()))) {
				keys.remove();
			}
		}
		return o;
	}

	private Set<Integer> marksOf(Account a) {
		return marks.computeIfAbsent(a.uid, k -> ConcurrentHashMap.newKeySet());
	}

	/** The items of these sellers (only those on sale unless own), newest first. */
	private List<Items.Item> itemsOf(Set<Integer> uids, boolean own) {
		List<Items.Item> list = new ArrayList<Items.Item>();
		synchronized (server.items) {
			for (Items.Item item : server.items.items) {
				if (uids.contains(item.uid) && (own || "up".equals(item.status))) {
					list.add(0, item);
				}
			}
		}
		return list;
	}

	private static <T> List<T> page(List<T> list, int page) {
		int from = Math.max(0, (page - 1) * PAGE);
		return list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()));
	}

	private String homepage(Request r) throws Exception {
		Account a = server.accounts.get(r.params.optInt("uid"));
		if (a == null) {
			return BackendServer.fail("用户不存在");
		}
		boolean own = r.user != null && r.user.uid == a.uid;
		JSONObject user = profile(a).put("relation", r.user != null && marksOf(r.user).contains(a.uid) ? 1 : 0);
		List<Items.Item> items = itemsOf(java.util.Collections.singleton(a.uid), own);
		JSONArray cowry = new JSONArray();
		for (Items.Item item : page(items, r.params.optInt("page", 1))) {
			cowry.put(item.toJson(server, null, null));
		}
		return BackendServer.ok(new JSONObject().put("user", user).put("cowry", cowry)
				.put("globals", new JSONObject().put("count", "" + items.size())));
	}

	private String uploadBackground(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		if (r.file == null) {
			return BackendServer.fail("没有文件");
		}
		r.user.backimg = server.store("backimg", r.fileName, r.file);
		return BackendServer.ok(r.user.backimg);
	}

	private String getProfile(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		return BackendServer.ok(profile(r.user));
	}

	/** The same action as the publish area's Alipay stand-in; one of the two stays once both areas are joined. */
	private String bindAlipay(Request r) throws Exception {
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

	private String unbindAlipay(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		r.user.alipay = "";
		r.user.alipayName = "";
		return BackendServer.ok(new JSONObject().put("alipaystatus", 0));
	}

	private String realNameAuth(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		if (!"normal".equals(r.user.type)) {
			return BackendServer.fail("已认证");
		}
		String number = r.params.optString("IDNumber");
		if (r.params.optString("realName").trim().isEmpty() || !number.matches("\\d{15}|\\d{17}[\\dXx]|[0-9A-Z]{18}")) {
			return BackendServer.fail("请填写正确的证件号码");
		}
		if (!server.files.containsKey(r.params.optString("frontPic")) || !server.files.containsKey(r.params.optString("backPic"))) {
			return BackendServer.fail("请上传证件正反面照片");
		}
		certifications.put(r.user.uid, r.params);
		return BackendServer.ok(null);
	}

	/**
	 * Settlement records come from the account's sales orders, which live in the orders area of
	 * this stand-in; until it keeps orders, the account has none.
	 */
	/** The account's settlement records of one status (0 pending, 1 received), 10 a page. */
	private String financeList(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		int status = r.params.optInt("status");
		int page = Math.max(1, r.params.optInt("page", 1));
		List<Orders.Settlement> records = new ArrayList<Orders.Settlement>();
		for (Orders.Settlement each : server.orders.settlementsOf(r.user.uid)) {
			if (each.status == status) {
				records.add(each);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * 10; i < Math.min(records.size(), page * 10); i++) {
			list.put(records.get(i).toJson());
		}
		return BackendServer.ok(list);
	}

	private String mark(Request r, boolean follow) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		int uid = r.params.optInt("uid");
		if (!server.accounts.containsKey(uid)) {
			return BackendServer.fail("用户不存在");
		}
		if (uid == r.user.uid) {
			return BackendServer.fail("不能关注自己");
		}
		if (follow) {
			marksOf(r.user).add(uid);
		} else {
			marksOf(r.user).remove(uid);
		}
		return BackendServer.ok(null);
	}

	/** How many items the users I follow put on sale after the time (seconds) I last read my trends. */
	private String newDyna(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		long since = r.params.optLong("time", 0) * 1000;
		int count = 0;
		for (Items.Item item : itemsOf(marksOf(r.user), false)) {
			if (item.created >= since + 1000) {
				count++;
			}
		}
		return BackendServer.ok(new JSONObject().put("count", count).put("time", "" + System.currentTimeMillis() / 1000));
	}

	private String dynaPage(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JSONArray list = new JSONArray();
		for (Items.Item item : page(itemsOf(marksOf(r.user), false), r.params.optInt("page", 1))) {
			JSONObject o = follow(server.accounts.get(item.uid));
			o.put("id_cowry", item.cid).put("price", item.price).put("stock", item.num)
					.put("status", item.status).put("cowry_photo", new JSONArray(item.photos))
					.put("created", format.format(new Date(item.created)));
			BackendServer.putIfSet(o, "photo", o.optString("favicon"));
			BackendServer.putIfSet(o, "cowry_des", item.description);
			list.put(o);
		}
		return BackendServer.ok(list);
	}

	private String markPage(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		List<Integer> uids = new ArrayList<Integer>(marksOf(r.user));
		java.util.Collections.sort(uids);
		JSONArray list = new JSONArray();
		for (int uid : page(uids, r.params.optInt("page", 1))) {
			list.put(follow(server.accounts.get(uid)));
		}
		return BackendServer.ok(list);
	}

	/** A followed user as FollowInfo: uid, nickname, favicon (left out when none), type. */
	private static JSONObject follow(Account a) throws Exception {
		JSONObject o = new JSONObject().put("uid", a.uid).put("type", a.type);
		BackendServer.putIfSet(o, "nickname", a.nickname);
		BackendServer.putIfSet(o, "favicon", a.favicon);
		return o;
	}
}
