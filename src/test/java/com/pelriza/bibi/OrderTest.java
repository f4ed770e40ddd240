/*
 * Plays the buyer and the seller of one published guitar through the order screens, checking both
 * the screens and the backend's orders, settlements and balances. `sellerAndBuyer` publishes as
 * the seller, logs in as the buyer, initialises the local database and empties the static address
 * list. `placeOrder` creates orders directly through OrderApi, using the `cid` and `seller`
 * fields. `snapshot` and `settlement` read an order back by its oid. Tests that need the seller's
 * side log in again as SELLER once the order exists. `unpaid` sets the payment service's test
 * answer back to unpaid and clears the addresses, because both are static.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.PayService;
import com.pelriza.bibi.activity.BuyAndPayActivity;
import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.activity.OrderListActivity;
import com.pelriza.bibi.activity.OrderSnapActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.stub.Orders;
import com.pelriza.bibi.util.DBHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Buying an item from the chat, the order list, the order snapshot, confirming and cancelling.
 * The seller publishes an item; the buyer is logged in.
 */
public class OrderTest extends AppTest {
	private static final String BUYER = "13700000001";
	private static final String SELLER = "13700000002";
	/**
	 * Filled by sellerAndBuyer; myOrdersPulledDownAndLoadedMore replaces seller and cid with a
	 * pair of its own, and placeOrder and settlement read them.
	 */
	private int seller;
	private int buyer;
	private int cid;

	@Before
	public void sellerAndBuyer() {
		login(SELLER);
		seller = HiPigApp.appState.memberInfo.uid;
		cid = publish("二手吉他", "120.00", 26.08, 119.3);
		login(BUYER);
		buyer = HiPigApp.appState.memberInfo.uid;
		DBHelper.getDbHelper().initDB();
		// The address list is static on MainTabActivity, so it is emptied before each test fills
		// it.
		MainTabActivity.addressList.clear();
	}

	@After
	public void unpaid() {
		PayService.setPaidForTest(false);
		MainTabActivity.addressList.clear();
	}

	@Test
	public void buyFromTheChatAndPay() {
		// 李四 is the default address (is_default 1), so the buy screen shows that address first.
		MainTabActivity.addressList.add(place(1, "张三", 0));
		MainTabActivity.addressList.add(place(2, "李四", 1));
		CowryItem item = new CowryItem();
		item.cid = cid;
		item.uid = seller;
		item.price = "120.00";
		item.description = "二手吉他";
		BBUserInfo user = new BBUserInfo();
		user.sendid = seller;
		UserMsgActivity chat = start(UserMsgActivity.class,
				new Intent().putExtra(BBUserInfo.getPlaceitemname(), user).putExtra("CowryItem", item));
		// The chat's button reads 购买 only once the chat has loaded, so the test waits before
		// tapping it.
		waitFor(() -> "购买".equals(text(chat, R.id.user_msg_buy_and_exts_txt)));
		chat.findViewById(R.id.user_msg_buy_and_exts_txt).performClick();
		BuyAndPayActivity buy = start(BuyAndPayActivity.class, nextStarted(chat));
		assertEquals("李四", text(buy, R.id.buy_and_pay_cowry_name_txt));
		buy.findViewById(R.id.buy_and_pay_address_linear).performClick();
		// The address picker dialog's content view holds the ListView as its first child, and
		// position 0 is 张三.
		ListView places = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		places.performItemClick(null, 0, 0);
		assertEquals("张三", text(buy, R.id.buy_and_pay_cowry_name_txt));
		buy.findViewById(R.id.buy_and_pay_cowry_add_txt).performClick();
		// Adding one raises the quantity to 2, so the total is 2 × 120.00 = ￥240.00.
		assertEquals("￥240.00", text(buy, R.id.buy_and_pay_cowry_allp_txt));

		// the payment service answers unpaid: the order is placed, not paid
		buy.findViewById(R.id.buy_and_pay_cowry_pay_txt).performClick();
		waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
		// The newest backend order is the one just placed. It has status 1 and the total and name
		// from the screen, and the buy screen stays open.
		Orders.Order order = backend.orders.orders.get(backend.orders.orders.size() - 1);
		assertEquals(1, order.status);
		assertEquals("240.00", order.total);
		assertEquals("张三", order.name);
		assertFalse(buy.isFinishing());

		PayService.setPaidForTest(true);
		// Paying again with a paid answer moves that same order to status 2 with a trade number,
		// closes the screen, and records a 240.00 settlement for the seller.
		buy.findViewById(R.id.buy_and_pay_cowry_pay_txt).performClick();
		waitFor(buy::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, order.status);
		assertFalse(order.tradeNo.isEmpty());
		assertEquals("240.00", settlement(order.oid).sum);
	}

	@Test
	public void myOrdersAndTheSnapshot() {
		int oid = placeOrder("alipay");
		OrderListActivity list = start(OrderListActivity.class, null);
		ListView rows = (ListView) list.findViewById(R.id.order_list_activity_list);
		// Waits for at least one order row beyond the header and footer views.
		waitFor(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		// Running the main looper lays the list out, so getChildAt returns real child views.
		shadowOf(Looper.getMainLooper()).idle();
		View row = rows.getChildAt(rows.getHeaderViewsCount());
		TextView state = (TextView) row.findViewById(R.id.order_list_item_two_state_txt);
		// A paid Alipay order shows the buyer 确认收货, in red.
		assertEquals("确认收货", state.getText().toString());
		assertEquals(Color.parseColor("#ff0000"), state.getCurrentTextColor());
		// the same order, read again, is the same entry
		OrderItem same = new OrderItem();
		same.oid = oid;
		assertTrue(new HashSet<Object>(Arrays.asList(rows.getItemAtPosition(rows.getHeaderViewsCount()))).contains(same));
		assertFalse(same.equals(null));
		row.performClick();

		OrderSnapActivity snap = start(OrderSnapActivity.class, nextStarted(list));
		// The snapshot has loaded once its code shows the backend's orderNo. One item at 120.00
		// makes the price and the total equal, and the name and address come from place(3, "王五",
		// 1).
		waitFor(() -> text(snap, R.id.order_snap_two_code).equals(backend.orders.find(oid).orderNo));
		assertEquals("￥120.00", text(snap, R.id.order_snap_two_cowry_price_txt));
		assertEquals("￥120.00", text(snap, R.id.order_snap_two_cowry_allprice_txt));
		assertEquals("王五", text(snap, R.id.order_snap_two_cowry_name_txt));
		assertEquals("福州市鼓楼区", text(snap, R.id.order_snap_two_cowry_adress_txt));

		// The complaint phone opens the dialler, the item row opens the item's details with its
		// cid, and the left button opens a chat with the seller.
		snap.findViewById(R.id.order_snap_two_tousu_phone_linear).performClick();
		Intent dial = nextStarted(snap);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		snap.findViewById(R.id.order_snap_two_cowry_linear).performClick();
		Intent details = nextStarted(snap);
		assertEquals(CowryDetailsThreeActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(cid, ((CowryItem) details.getSerializableExtra("CowryItem")).cid);
		snap.findViewById(R.id.order_snap_two_cowry_left_btn_linear).performClick();
		Intent contact = nextStarted(snap);
		assertEquals(UserMsgActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals(seller, ((BBUserInfo) contact.getSerializableExtra(BBUserInfo.getPlaceitemname())).sendid);
	}

	@Test
	public void myOrdersPulledDownAndLoadedMore() {
		// a pair of its own, so that other tests see no more than a page of their orders
		login("13700000003");
		seller = HiPigApp.appState.memberInfo.uid;
		cid = publish("旧鼓", "120.00", 26.08, 119.3);
		login("13700000004");
		// Placed offline, so it needs no payment.
		placeOrder("offline");
		ConnectivityManager cm = (ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The current network is kept so that it can be restored. With no network, the list only
		// shows a toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		OrderListActivity list = start(OrderListActivity.class, null);
		ListView rows = (ListView) list.findViewById(R.id.order_list_activity_list);
		waitFor(() -> "网络不可用!".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, pulling lists the one order.
		pull(rows);
		waitFor(() -> orders(rows) == 1);
		// Ten more orders make eleven. A pull shows a page of ten, and tapping the list's last
		// view, the load-more footer, adds the eleventh.
		for (int i = 0; i < 10; i++) {
			placeOrder("offline");
		}
		pull(rows);
		waitFor(() -> orders(rows) == 10);
		rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick();
		waitFor(() -> orders(rows) == 11);
	}

	private static int orders(ListView rows) {
		// The adapter's count less the header and footer views, so only order rows are counted.
		return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}

	@Test
	public void buyerConfirmsReceipt() {
		int oid = placeOrder("alipay");
		// The seller's balance is read before confirming so that the payout can be measured.
		double balance = backend.accounts.get(seller).sum;
		OrderSnapActivity snap = snapshot(oid);
		assertEquals("确认收货", text(snap, R.id.order_snap_two_cowry_right_btn_txt));
		snap.findViewById(R.id.order_snap_two_cowry_right_btn_linear).performClick();
		// Tapping the dialog's content view accepts the confirmation.
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		waitFor(() -> "订单已完成".equals(text(snap, R.id.order_snap_two_cowry_right_btn_txt)));
		assertFalse(snap.findViewById(R.id.order_snap_two_cowry_right_btn_linear).isEnabled());
		// Confirming moves the order to status 5 and the settlement to status 1, and it adds the
		// 120.00 price to the seller's balance (within 0.001).
		assertEquals(5, backend.orders.find(oid).status);
		assertEquals(1, settlement(oid).status);
		assertEquals(balance + 120.0, backend.accounts.get(seller).sum, 0.001);
	}

	@Test
	public void sellerConfirmsAFaceToFaceOrderInTheChat() {
		int oid = placeOrder("offline");
		// An offline order shows the buyer that it is waiting for the seller.
		assertEquals("待卖家确认", text(snapshot(oid), R.id.order_snap_two_cowry_right_btn_txt));
		login(SELLER);
		BBUserInfo user = new BBUserInfo();
		user.sendid = buyer;
		UserMsgActivity chat = start(UserMsgActivity.class, new Intent().putExtra(BBUserInfo.getPlaceitemname(), user));
		// the orders in trade with this buyer
		waitFor(() -> {
			// The tap is repeated until a popup window exists, since an early tap may show
			// nothing.
			chat.findViewById(R.id.user_msg_display_order_list_img).performClick();
			return shadowOf(HiPigApp.instance).getLatestPopupWindow() != null;
		});
		ListView orders = (ListView) shadowOf(HiPigApp.instance).getLatestPopupWindow().getContentView().findViewById(R.id.cowry_pop_list);
		// Tapping the first order's image in the popup sets the chat button to 确认订单. Accepting the
		// dialog then completes the order with status 5.
		orders.getAdapter().getView(0, null, orders).findViewById(R.id.cowry_img_pop_item_img).performClick();
		assertEquals("确认订单", text(chat, R.id.user_msg_buy_and_exts_txt));
		chat.findViewById(R.id.user_msg_buy_and_exts_txt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		waitFor(() -> "订单已完成".equals(text(chat, R.id.user_msg_buy_and_exts_txt)));
		assertEquals(5, backend.orders.find(oid).status);
	}

	@Test
	public void sellerCancelsAnOrder() {
		int oid = placeOrder("alipay");
		login(SELLER);
		OrderSnapActivity snap = snapshot(oid);
		// On a paid Alipay order, the seller is offered 取消订单.
		assertEquals("取消订单", text(snap, R.id.order_snap_two_cowry_right_btn_txt));
		snap.findViewById(R.id.order_snap_two_cowry_right_btn_linear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		waitFor(() -> "订单已取消".equals(text(snap, R.id.order_snap_two_cowry_right_btn_txt)));
		assertFalse(snap.findViewById(R.id.order_snap_two_cowry_right_btn_linear).isEnabled());
		// A cancelled order has status 6, and the seller has no settlement for it.
		assertEquals(6, backend.orders.find(oid).status);
		assertEquals(null, settlement(oid));

		// my orders, opened afterwards: each order once, the cancelled one in grey
		OrderListActivity list = start(OrderListActivity.class, null);
		ListView rows = (ListView) list.findViewById(R.id.order_list_activity_list);
		// Waits a fixed second instead of for a condition, so that a second load would have had
		// time to add duplicate rows before the count.
		long opened = System.currentTimeMillis();
		waitFor(() -> System.currentTimeMillis() > opened + 1000);
		// The expected count is every backend order in which the logged-in seller is either party,
		// since each order must appear exactly once.
		long mine = backend.orders.orders.stream().filter(o -> o.seller == seller || o.buyer == seller).count();
		assertEquals(mine, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
		TextView state = (TextView) rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.order_list_item_two_state_txt);
		assertEquals("订单已取消", state.getText().toString());
		assertEquals(Color.parseColor("#c1c1c1"), state.getCurrentTextColor());
	}

	/** The buyer consults, places and (by Alipay) pays for the item through the app's requests. */
	private int placeOrder(String payment) {
		// createVisitOrder answers a JSONObject whose oid identifies the order. addOrder then
		// places it with one item and the 王五 address.
		int oid = ((JSONObject) call(new OrderApi(HiPigApp.instance).createVisitOrder(cid, seller, "120.00"))).optInt("oid");
		OrderItem order = new OrderItem();
		order.uid = seller;
		order.cid = cid;
		order.total_num = 1;
		order.addr = place(3, "王五", 1);
		call(new OrderApi(HiPigApp.instance).addOrder(order, payment));
		// Only Alipay orders are paid, with trade number "T" + oid, e.g. T42 for oid 42; offline
		// orders stay unpaid.
		if (payment.equals("alipay")) {
			call(new OrderApi(HiPigApp.instance).payOrder(oid, "T" + oid, payment));
		}
		return oid;
	}

	/** The seller's settlement record of this order, or null. */
	private Orders.Settlement settlement(int oid) {
		for (Orders.Settlement s : backend.orders.settlementsOf(seller)) {
			// Matched by the orderNo of the order found by oid. If several settlements match, the
			// first one is returned.
			if (s.orderNo.equals(backend.orders.find(oid).orderNo)) {
				return s;
			}
		}
		return null;
	}

	private static OrderSnapActivity snapshot(int oid) {
		OrderItem order = new OrderItem();
		order.oid = oid;
		// Only oid is set on the OrderItem passed in. The screen fetches the rest, and a non-empty
		// code shows that it has.
		OrderSnapActivity snap = start(OrderSnapActivity.class, new Intent().putExtra("order", order));
		waitFor(() -> !text(snap, R.id.order_snap_two_code).isEmpty());
		return snap;
	}

	private static AddPlaceItem place(int aid, String name, int isDefault) {
		AddPlaceItem place = new AddPlaceItem();
		place.aid = aid;
		place.name = name;
		// Every place has the same phone and address; only aid, name and the default flag differ.
		place.phone = "13700000001";
		place.address = "福州市鼓楼区";
		place.is_default = isDefault;
		return place;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Sends a request of the app and waits for its data. */

}
