/*
 * Stand-in backend (see BackendServer): orders. Consulting a seller about an item makes a virtual
 * order (status 1) between the buyer and the seller; placing it (add_order) fixes the quantity and
 * the delivery address: face to face ("offline") it awaits the seller's confirmation (status 2),
 * by Alipay it stays unpaid until the payment is reported (modify_order, type pay: status 2). The
 * buyer confirms the receipt of a paid order, the seller a face-to-face one (status 5); the seller
 * may cancel an order not yet done (status 6). A paid order gives the seller a settlement record,
 * pending (0) until the order is done, then received (1) and added to the seller's balance.
 * What a reply calls "state" is the viewer's side: 0 the buyer, 1 the seller.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.BackendServer.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Orders {

	/** One order of one item. */
	public static class Order {
		public int oid;
		public int buyer;
		public int seller;
		public int cid;
		public String description = "";
		public String img = "";
		/** The unit price. */
		public String price = "0";
		public int num = 1;
		public String total = "0";
		/** "alipay" or "offline" once placed, "" while virtual. */
		public String payment = "";
		public int status = 1;
		public String orderNo = "";
		public String tradeNo = "";
		public String name = "";
		public String phone = "";
		public String address = "";
	}

	/** A seller's money from a paid order (user/finance_list shows these, as FinanceInfo). */
	public static class Settlement {
		public int fid;
		/** The seller. */
		public int uid;
		public String orderNo = "";
		public String sum = "0";
		/** 0 pending (待收款), 1 received (已收款). */
		public int status;
		public String sdate = "";
		public String tdate = "";

		public JSONObject toJson() throws Exception {
			return new JSONObject().put("fid", fid).put("uid", uid).put("order_no", orderNo).put("sum", sum)
					.put("status", status).put("sdate", sdate).put("tdate", tdate);
		}
	}

	public final List<Order> orders = new ArrayList<Order>();
	public final List<Settlement> settlements = new ArrayList<Settlement>();
	private final BackendServer server;
	private int nextOid = 1;

	Orders(BackendServer server) {
		this.server = server;
		server.on("order/ordering", this::ordering);
		server.on("order/v_order", this::virtualOrder);
		server.on("order/get_chat_orderlist", this::chatOrders);
		server.on("order/add_order", this::addOrder);
		server.on("order/modify_order", this::pay);
		server.on("order/get_orderlist", this::orderList);
		server.on("order/get_order_detail", this::detail);
		server.on("order/confirm_order", this::confirm);
		server.on("order/cancel_order", this::cancel);
	}

	public synchronized Order find(int oid) {
		for (Order o : orders) {
			if (o.oid == oid) {
				return o;
			}
		}
		return null;
	}

	/** The seller's new unit price for a virtual order (the chat's OrderModify); false when refused. */
	public synchronized boolean setUnitPrice(int uid, int oid, double price) {
		Order o = find(oid);
		if (o == null || o.seller != uid || o.status != 1 || price <= 0) {
			return false;
		}
		o.price = String.valueOf(price);
		return true;
	}

	/** The settlement records of this seller, newest first. */
	public synchronized List<Settlement> settlementsOf(int uid) {
		List<Settlement> list = new ArrayList<Settlement>();
		for (Settlement s : settlements) {
			if (s.uid == uid) {
				list.add(0, s);
			}
		}
		return list;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The caller's orders (as buyer or seller), newest first. */
	private List<Order> ordersOf(int uid) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : orders) {
			if (o.buyer == uid || o.seller == uid) {
				list.add(0, o);
			}
		}
		return list;
	}

	/** An order as the lists read it (OrderItem), seen by the given user; uid is the other side. */
	private JSONObject toJson(Order o, int viewer) throws Exception {
		JSONObject j = new JSONObject().put("oid", o.oid).put("cid", o.cid).put("state", o.seller == viewer ? 1 : 0)
				.put("uid", o.seller == viewer ? o.buyer : o.seller).put("status", o.status).put("payment", o.payment)
				.put("description", o.description).put("img", o.img).put("price", o.price).put("num", o.num)
				.put("total_num", o.num).put("total_price", o.total);
		Account peer = server.accounts.get(o.seller == viewer ? o.buyer : o.seller);
		if (peer != null) {
			BackendServer.putIfSet(j, "nickname", peer.nickname);
		}
		return j;
	}

	private synchronized String ordering(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		int count = 0;
		for (Order o : ordersOf(r.user.uid)) {
			if (o.status == 2 || o.status == 3) {
				count++;
			}
		}
		return new JSONObject(BackendServer.ok(new JSONObject().put("orderingCount", count))).put("count", count).toString();
	}

	private synchronized String virtualOrder(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		Items.Item item = server.items.find(r.params.optInt("cid"));
		if (item == null || item.uid != r.params.optInt("uid")) {
			return BackendServer.fail("宝贝不存在");
		}
		if (item.uid == r.user.uid) {
			return BackendServer.fail("不能购买自己的宝贝");
		}
		Order o = placeable(r.user.uid, item.cid);
		if (o == null) {
			o = new Order();
			o.oid = nextOid++;
			o.buyer = r.user.uid;
			o.seller = item.uid;
			o.cid = item.cid;
			o.description = item.description;
			o.img = item.photos.isEmpty() ? "" : item.photos.get(0);
			o.price = r.params.optString("price", item.price);
			o.total = o.price;
			orders.add(o);
		}
		return BackendServer.ok(new JSONObject().put("oid", o.oid));
	}

	/** The buyer's virtual (or placed and unpaid) order of this item. */
	private Order placeable(int buyer, int cid) {
		for (Order o : orders) {
			if (o.buyer == buyer && o.cid == cid && o.status == 1) {
				return o;
			}
		}
		return null;
	}

	private synchronized String chatOrders(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		int peer = r.params.optInt("uid");
		int status = r.params.optInt("status");
		JSONArray list = new JSONArray();
		for (Order o : ordersOf(r.user.uid)) {
			if ((o.buyer == peer || o.seller == peer) && o.status == status) {
				// the chat reads uid as the item's owner, and an empty text as unset
				JSONObject j = toJson(o, r.user.uid).put("uid", o.seller);
				for (String key : new String[] { "payment", "description", "img" }) {
					if (j.getString(key).isEmpty()) {
						j.remove(key);
					}
				}
				list.put(o.img.isEmpty() ? j : j.put("imgs", new JSONArray().put(o.img)));
			}
		}
		return BackendServer.ok(list);
	}

	private synchronized String addOrder(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		JSONArray data = r.params.optJSONArray("data");
		JSONObject line = data == null ? null : data.optJSONObject(0);
		String payment = r.params.optString("payment");
		int num = r.params.optInt("total_num");
		if (line == null || num < 1 || !(payment.equals("alipay") || payment.equals("offline"))) {
			return BackendServer.fail("参数错误");
		}
		if (line.optString("name").isEmpty() || line.optString("phone").isEmpty() || line.optString("address").isEmpty()) {
			return BackendServer.fail("请添加收货地址");
		}
		Order o = placeable(r.user.uid, line.optInt("cid"));
		if (o == null || o.seller != r.params.optInt("uid")) {
			return BackendServer.fail("订单不存在");
		}
		o.num = num;
		o.total = new BigDecimal(o.price).multiply(new BigDecimal(num)).toPlainString();
		o.payment = payment;
		o.name = line.optString("name");
		o.phone = line.optString("phone");
		o.address = line.optString("address");
		o.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", o.oid);
		if (payment.equals("offline")) {
			o.status = 2;
		}
		return BackendServer.ok(new JSONObject().put("oid", o.oid).put("order_no", o.orderNo));
	}

	/** order/modify_order with type pay: the buyer's Alipay payment of a placed order. */
	private synchronized String pay(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		JSONObject data = r.params.optJSONObject("data");
		Order o = data == null ? null : find(data.optInt("oid"));
		if (o == null || o.buyer != r.user.uid || !"pay".equals(data.optString("type"))) {
			return BackendServer.fail("订单不存在");
		}
		if (o.status != 1 || !o.payment.equals("alipay") || data.optString("out_trade_no").isEmpty()) {
			return BackendServer.fail("订单状态错误");
		}
		o.status = 2;
		o.tradeNo = data.optString("out_trade_no");
		Settlement s = new Settlement();
		s.fid = settlements.size() + 1;
		s.uid = o.seller;
		s.orderNo = o.orderNo;
		s.sum = o.total;
		s.tdate = now();
		settlements.add(s);
		return BackendServer.ok(null);
	}

	private synchronized String orderList(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		List<Order> mine = ordersOf(r.user.uid);
		int from = Math.max(0, (r.params.optInt("page", 1) - 1) * 10);
		JSONArray list = new JSONArray();
		for (int i = from; i < mine.size() && i < from + 10; i++) {
			list.put(toJson(mine.get(i), r.user.uid));
		}
		return BackendServer.ok(list);
	}

	/** The caller's order of the request's oid, or null. */
	private Order ownOrder(Request r) {
		Order o = find(r.params.optInt("oid"));
		return o != null && r.user != null && (o.buyer == r.user.uid || o.seller == r.user.uid) ? o : null;
	}

	private synchronized String detail(Request r) throws Exception {
		Order o = ownOrder(r);
		if (o == null) {
			return BackendServer.fail("订单不存在");
		}
		JSONObject item = new JSONObject().put("cid", o.cid).put("uid", o.seller).put("price", o.price).put("buy_num", o.num);
		BackendServer.putIfSet(item, "img", o.img);
		BackendServer.putIfSet(item, "description", o.description);
		BackendServer.putIfSet(item, "name", o.name);
		BackendServer.putIfSet(item, "phone", o.phone);
		BackendServer.putIfSet(item, "address", o.address);
		JSONObject j = toJson(o, r.user.uid).put("order_no", o.orderNo).put("trade_no", o.tradeNo).put("extra", "0")
				.put("cowry", new JSONArray().put(item));
		return BackendServer.ok(j);
	}

	private synchronized String confirm(Request r) throws Exception {
		Order o = ownOrder(r);
		if (o == null) {
			return BackendServer.fail("订单不存在");
		}
		boolean offline = o.payment.equals("offline");
		if (o.status != 2 || r.user.uid != (offline ? o.seller : o.buyer)) {
			return BackendServer.fail("订单状态错误");
		}
		o.status = 5;
		for (Settlement s : settlements) {
			if (s.orderNo.equals(o.orderNo) && s.status == 0) {
				s.status = 1;
				s.sdate = now();
				Account seller = server.accounts.get(o.seller);
				if (seller != null) {
					seller.sum += Double.parseDouble(s.sum);
				}
			}
		}
		return BackendServer.ok(null);
	}

	private synchronized String cancel(Request r) throws Exception {
		Order o = ownOrder(r);
		if (o == null) {
			return BackendServer.fail("订单不存在");
		}
		if (o.status > 2 || r.user.uid != o.seller) {
			return BackendServer.fail("订单状态错误");
		}
		o.status = 6;
		// a paid order goes back to the buyer: no money for the seller
		settlements.removeIf(s -> s.orderNo.equals(o.orderNo) && s.status == 0);
		return BackendServer.ok(null);
	}
}
