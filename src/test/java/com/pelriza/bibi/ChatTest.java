/*
 * Tests the app's private chat over a real socket. The set-up logs in OTHER to get their token and
 * uid and to publish an item, logs in ME, starts ConnectorService, and then connects Peer as
 * OTHER, so both users are online on the ChatServer. Tests drive UserMsgActivity and the inbox tab
 * through their views, read the frames Peer receives with next(), send replies with sendText(),
 * and check results in the app's database through stored() and in backend's order records. The
 * tear-down destroys the service and closes Peer's socket, which ends Peer's reader thread.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.activity.BaiduMapActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.activity.OrderListActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.entity.PrivateMsg;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.socket.ConnectorService;
import com.pelriza.bibi.stub.Orders;
import com.pelriza.bibi.util.ChatTimeComparator;
import com.pelriza.bibi.util.CommUtil;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.DES3;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.QFFileReader;
import com.pelriza.bibi.util.QFFileWriter;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.VoiceUtil;
import com.pelriza.bibi.view.RecordButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Chat between the app's user and another user, a seller with an item. The other user is a plain
 * socket client of the chat server, logged in with the token of their own login.
 */
public class ChatTest extends AppTest {
	private static final String ME = "13600000001";
	private static final String OTHER = "13600000002";
	private ServiceController<ConnectorService> service;
	/**
	 * Built anew for each test in the set-up, as are me and cid.
	 */
	private Peer peer;
	private int me;
	private int cid;

	@Before
	public void twoUsersOnline() throws Exception {
		// Order matters: OTHER logs in first so the stored token, the uid and the published item
		// all belong to them before ME's login replaces the session.
		login(OTHER);
		// Read now because ME's login stores ME's token in its place.
		String peerToken = SharedPreferencesUtil.getInstance().readDES();
		int other = HiPigApp.appState.memberInfo.uid;
		// publish runs while OTHER is logged in, so the item's seller is the peer.
		cid = publish("九成新自行车", "120.00", 26.08, 119.3);
		login(ME);
		me = HiPigApp.appState.memberInfo.uid;
		DBHelper.getDbHelper().initDB();
		// the login started the service; the system creates it
		service = Robolectric.buildService(ConnectorService.class).create().startCommand(0, 1);
		// The peer only connects once ME is online on the chat server.
		waitFor(() -> chat.isOnline(me));
		peer = new Peer(other, peerToken);
	}

	@After
	public void offline() throws Exception {
		service.destroy();
		// Closing the socket makes Peer's blocked read throw, which ends its reader thread.
		peer.socket.close();
	}

	@Test
	public void connectionLogsInAndComesBack() {
		// logged in with the user's token (see the set-up); then the network and the connection
		// are gone
		ConnectivityManager network = (ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the outage.
		NetworkInfo active = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		ConnectorService.release();
		waitFor(() -> !chat.isOnline(me));
		// the network is back: the app starts the service again
		shadowOf(network).setActiveNetworkInfo(active);
		// A new start id, 2, stands for the system starting the service again after the network
		// returns.
		service.startCommand(0, 2);
		waitFor(() -> chat.isOnline(me));
	}

	@Test
	public void droppedConnectionComesBackOnOneThread() {
		// The count is taken first, while one connection is open; after the drop and reconnect it
		// must come back down to this number or lower, so a reconnect cannot leave an extra loop
		// running.
		int loops = selectLoops();
		chat.drop(me);
		waitFor(() -> chat.isOnline(me));
		// This waits rather than asserts because the old loop's thread may still be exiting.
		waitFor(() -> selectLoops() <= loops);
	}

	@Test
	public void deviceWithoutMobileRadioKeepsTheChat() {
		ConnectivityManager network = (ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the mobile network info is removed; the active network is left in place.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		HiPigApp.instance.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling delivers the broadcast to the app's receivers before the check, and the check is
		// immediate: the user must not go offline even briefly.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(chat.isOnline(me));
	}

	@Test
	public void messagesOfOneTimeKeepTheirOrderAndTheDateShowsTheMonth() {
		PrivateMsg first = new PrivateMsg();
		PrivateMsg second = new PrivateMsg();
		// The two messages have equal times; Collections.sort is stable, so first stays ahead only
		// if the comparator returns 0 for equal times.
		first.time = second.time = 5;
		List<PrivateMsg> msgs = new ArrayList<PrivateMsg>(Arrays.asList(first, second));
		Collections.sort(msgs, new ChatTimeComparator());
		assertSame(first, msgs.get(0));
		Calendar now = Calendar.getInstance();
		// MONTH is zero-based, hence +1; the prefix has no zero padding, so on March 5 at 09:xx it
		// is "3-5 9:".
		assertTrue(CommUtil.getDateHMS().startsWith((now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE) + " " + now.get(Calendar.HOUR_OF_DAY) + ":"));
	}

	@Test
	public void voiceStopsTwiceAndFilesAreReadAndClosed() throws Exception {
		VoiceUtil voice = new VoiceUtil();
		File recording = new File(voice.start());
		// A second stop() right after the first must not throw.
		voice.stop();
		voice.stop();
		recording.delete();

		File text = new File(HiPigApp.instance.getFilesDir(), "note.txt");
		assertTrue(new QFFileWriter().writeTxtFile(text.getPath(), "你好".getBytes("GBK"), "GBK"));
		// Open descriptors are counted in /proc/self/fd, so this check depends on a Linux-style
		// /proc.
		int open = new File("/proc/self/fd").list().length;
		// 40 rounds of two reads each would add at least 40 descriptors if reads left files open,
		// far beyond the allowed growth of 20.
		for (int i = 0; i < 40; i++) {
			assertEquals("你好", QFFileReader.readTxtFile(text));
			assertEquals(6, QFFileReader.readBinFile(text).length);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 20);
	}

	@Test
	public void textGoesBothWaysAndIsKept() throws Exception {
		UserMsgActivity screen = chatWith(peer.uid, null);
		screen.findViewById(R.id.btn_order_details_send_msg).performClick();
		// Sending with an empty field only shows a toast.
		assertEquals("无法发送空内容", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.et_order_details_msg)).setText("你好");
		screen.findViewById(R.id.btn_order_details_send_msg).performClick();
		// issuccess is 0 right after sending, before the server has confirmed; the stored copy
		// turns to 1 later.
		assertEquals(0, messages(screen).get(0).issuccess);
		JSONObject got = peer.next("ReceiveMsg").getJSONObject("Parameter");
		assertEquals(me, got.getInt("Sender"));
		assertEquals("你好", got.getString("Content"));
		// The database copy reaches issuccess 1, and the sent row's progress frame then goes away.
		waitFor(() -> stored(screen).size() == 1 && stored(screen).get(0).issuccess == 1);
		assertEquals(View.GONE, row(screen, 0).findViewById(R.id.user_chat_progress_frame).getVisibility());

		peer.sendText(me, "在的");
		waitFor(() -> messages(screen).size() == 2);
		assertEquals("在的", ((TextView) row(screen, 1).findViewById(R.id.user_chat_item_txt)).getText().toString());
		// The incoming reply is stored as well as shown, so there are two rows.
		assertEquals(2, stored(screen).size());

		// Long-pressing the first, oldest message and confirming the sheet deletes it from both
		// the list and the database.
		row(screen, 0).findViewById(R.id.user_chat_item_frame).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		assertEquals("在的", messages(screen).get(0).content);
		assertEquals(1, stored(screen).size());
	}

	@Test
	public void chatComingBackListensOnce() {
		BBUserInfo user = new BBUserInfo();
		user.sendid = peer.uid;
		// Built directly instead of through start() so the activity can be paused and resumed in
		// one chain.
		Robolectric.buildActivity(UserMsgActivity.class, new Intent().putExtra(BBUserInfo.getPlaceitemname(), user))
				.setup().pause().resume();
		int listening = 0;
		for (ShadowApplication.Wrapper w : shadowOf(HiPigApp.instance).getRegisteredReceivers()) {
			// Receivers are matched by an inner-class name ending in $ChatReceiver; pause and
			// resume must leave exactly one registered.
			listening += w.getBroadcastReceiver().getClass().getName().endsWith("$ChatReceiver") ? 1 : 0;
		}
		assertEquals(1, listening);
	}

	@Test
	public void unsentTextIsSentAgain() throws Exception {
		// kept from a while ago, when the server never answered it
		PrivateMsgInfo old = new PrivateMsgInfo();
		old.contentType = "text";
		old.content = "在吗";
		old.type = "private";
		old.uid = peer.uid;
		old.receiver = peer.uid;
		old.sendId = me;
		old.uniq = "1";
		// Dated a minute back, as a message whose send was never confirmed.
		old.createTime = System.currentTimeMillis() - 60000;
		new DBHelper(HiPigApp.instance).savePrivateMsg(old);
		UserMsgActivity screen = chatWith(peer.uid, null);
		View retry = row(screen, 0).findViewById(R.id.user_chat_progress_img);
		// The unsent message shows its retry image, and tapping it sends the same content again.
		assertEquals(View.VISIBLE, retry.getVisibility());
		retry.performClick();
		JSONObject got = peer.next("ReceiveMsg").getJSONObject("Parameter");
		assertEquals("text", got.getString("ContentType"));
		assertEquals("在吗", got.getString("Content"));
		// The retry updates the stored row instead of adding a second one: size stays 1 and
		// issuccess becomes 1.
		waitFor(() -> stored(screen).size() == 1 && stored(screen).get(0).issuccess == 1);
	}

	@Test
	public void voicePictureAndPlace() throws Exception {
		UserMsgActivity screen = chatWith(peer.uid, null);
		// voice: hold the button while the device's recorder writes the file
		screen.findViewById(R.id.btn_order_details_audio).performClick();
		RecordButton record = (RecordButton) screen.findViewById(R.id.et_order_details_msg_audio);
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The recorder's output path is read from RecordButton's private field, and the test
		// writes the bytes the recorder would have written.
		Field output = RecordButton.class.getDeclaredField("recordPath");
		output.setAccessible(true);
		byte[] voice = "#!AMR\n voice".getBytes(StandardCharsets.US_ASCII);
		Files.write(new File((String) output.get(record)).toPath(), voice);
		// The button is held about 1.1 s, and the frame the peer gets reports ViewTime 1.
		Thread.sleep(1100);
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		JSONObject got = peer.next("ReceiveMsg").getJSONObject("Parameter");
		assertEquals("audio", got.getString("ContentType"));
		assertEquals(1, got.getInt("ViewTime"));
		String path = got.getString("Content");
		// played back from the voice host
		row(screen, 0).findViewById(R.id.user_chat_item_audio_frame).performClick();
		// The played file is named after the last path segment of the sent Content, inside the
		// record/ folder under FileCenter's root.
		File played = new File(FileCenter.getRootFileDir() + "record/", path.substring(path.lastIndexOf('/') + 1));
		// The download runs off the main thread, so the test waits until the file reaches the
		// uploaded length, then compares bytes to check the round trip.
		waitFor(() -> played.length() == voice.length);
		assertArrayEquals(voice, Files.readAllBytes(played.toPath()));

		// a picture from the album
		screen.findViewById(R.id.order_details_bottom_private_picture_linear).performClick();
		// Item 0 of the chooser dialog opens the album, whose intent the test answers with a list
		// of picked paths under "pictureReturn".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent album = nextStarted(screen);
		File photo = new File(FileCenter.getRootFileDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(photo.getPath());
		shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pictureReturn", picked));
		got = peer.next("ReceiveMsg").getJSONObject("Parameter");
		assertEquals("img", got.getString("ContentType"));
		assertTrue(got.getString("Content").startsWith("/attachment/msgimg/"));

		// the place where the device is
		System.setProperty("bibi.location", "26.08,119.3");
		try {
			screen.findViewById(R.id.order_details_bottom_private_address_linear).performClick();
			Intent pick = nextStarted(screen);
			ActivityController<BaiduMapActivity> map = Robolectric.buildActivity(BaiduMapActivity.class, pick);
			// The calling activity is set before setup() so the map screen has somewhere to return
			// its result.
			shadowOf(map.get()).setCallingActivity(screen.getComponentName());
			map.setup();
			// The select button is tapped on every round until the map finishes, because the
			// position may arrive only after a few looper rounds.
			waitFor(() -> {
				map.get().findViewById(R.id.baidu_map_select_addr).performClick();
				return map.get().isFinishing();
			});
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(map.get()).getResultIntent());
		} finally {
			System.clearProperty("bibi.location");
		}
		got = peer.next("ReceiveMsg").getJSONObject("Parameter");
		assertEquals("map", got.getString("ContentType"));
		assertEquals("26.08,119.3", got.getString("Content"));
		// Audio, picture and place each add one stored message.
		assertEquals(3, stored(screen).size());
	}

	@Test
	public void newMessageIsStoredShownAndNotified() throws Exception {
		// The inbox is open before the messages arrive, so it must update live.
		Activity inbox = inbox();
		peer.sendText(me, "还有货吗");
		peer.sendText(me, "在吗");
		Thread.sleep(500); // both come before the app has asked who sent them
		ListView list = (ListView) inbox.findViewById(R.id.msg_main_activity_list);
		// Both messages fold into one conversation whose unread count is 2.
		waitFor(() -> conversations(list) == 1
				&& "用户0002".equals(text(list.getChildAt(list.getHeaderViewsCount()), R.id.msg_main_item_msg_title_txt))
				&& "2".equals(text(list.getChildAt(list.getHeaderViewsCount()), R.id.msg_main_item_user_unread_msg)));
		assertEquals("在吗", text(list.getChildAt(list.getHeaderViewsCount()), R.id.msg_main_item_msg_content_txt));
		NotificationManager notices = (NotificationManager) HiPigApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification carries the unread count.
		assertEquals("您有2条未读消息", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
		// with notices turned off in the settings, the next one is only kept
		SharedPreferencesUtil.getInstance().setNotifyStting(false);
		peer.sendText(me, "多少钱");
		waitFor(() -> "3".equals(text(list.getChildAt(list.getHeaderViewsCount()), R.id.msg_main_item_user_unread_msg)));
		assertEquals("您有2条未读消息", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());

		// Opening the conversation starts the chat with the peer and clears that peer's unread
		// count in the database.
		list.getChildAt(list.getHeaderViewsCount()).performClick();
		Intent open = nextStarted(inbox);
		assertEquals(peer.uid, ((BBUserInfo) open.getSerializableExtra(BBUserInfo.getPlaceitemname())).sendid);
		assertEquals(0, new DBHelper(inbox).quryPrivateMsgUnReadNum(peer.uid));
	}

	@Test
	public void newMessageWithoutNetworkKeepsTheInbox() throws Exception {
		Activity inbox = inbox();
		// the chat service stops and comes back while the inbox is open: the inbox hears first
		service.destroy();
		waitFor(() -> !chat.isOnline(me));
		service = Robolectric.buildService(ConnectorService.class).create().startCommand(0, 2);
		waitFor(() -> chat.isOnline(me));
		ConnectivityManager network = (ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		peer.sendText(me, "还有货吗");
		// With no active network, the incoming message must still be stored.
		waitFor(() -> stored(inbox).size() == 1);
		long got = System.currentTimeMillis();
		// A second of looper rounds lets any work the message posted run before the network
		// returns and the inbox is checked.
		waitFor(() -> System.currentTimeMillis() > got + 1000);
		shadowOf(network).setActiveNetworkInfo(active);
		assertFalse(inbox.isFinishing());
	}

	@Test
	public void inboxCountsOrdersAndDeletesConversations() throws Exception {
		// an order to be paid face to face is in progress
		call(new OrderApi(HiPigApp.instance).createVisitOrder(cid, peer.uid, "120.00"));
		OrderItem order = new OrderItem();
		order.uid = peer.uid;
		order.cid = cid;
		order.total_num = 1;
		order.addr.name = "张三";
		order.addr.phone = "13600000001";
		order.addr.address = "福州市鼓楼区";
		call(new OrderApi(HiPigApp.instance).addOrder(order, "offline"));
		peer.sendText(me, "你好");
		// The message is in the database before the inbox opens, so it is shown on first load.
		waitFor(() -> new DBHelper(HiPigApp.instance).getPrivateMsgInfo(peer.uid, 0).size() == 1);

		Activity inbox = inbox();
		// The in-progress order count shows up in the header text.
		waitFor(() -> "1笔进行中订单".equals(text(inbox.getWindow().getDecorView(), R.id.msg_main_activity_ordering_num_txt)));
		ListView list = (ListView) inbox.findViewById(R.id.msg_main_activity_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, conversations(list));
		assertTrue(list.getChildAt(list.getHeaderViewsCount()).performLongClick()); // no click on release
		// Confirming the sheet removes the conversation from the list and deletes its messages
		// from the database.
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, conversations(list));
		assertEquals(0, new DBHelper(inbox).getPrivateMsgInfo(peer.uid, 0).size());

		inbox.findViewById(R.id.msg_main_activity_orderlist_frame).performClick();
		assertEquals(OrderListActivity.class.getName(), nextStarted(inbox).getComponent().getClassName());
	}

	@Test
	public void consultMakesAVirtualOrder() throws Exception {
		UserMsgActivity screen = consult();
		// The newest order in the backend is the one the consult just made.
		Orders.Order order = backend.orders.orders.get(backend.orders.orders.size() - 1);
		assertEquals(me, order.buyer);
		assertEquals(1, order.status);
		assertEquals("九成新自行车", text(screen.getWindow().getDecorView(), R.id.user_msg_activity_middle_cowry_title_txt));
		assertEquals("￥120.00", text(screen.getWindow().getDecorView(), R.id.user_msg_activity_middle_cowry_price_txt));
		assertEquals("购买", text(screen.getWindow().getDecorView(), R.id.user_msg_buy_and_exts_txt));
		// The title frame appears only after the orders load, so the test waits for it.
		waitFor(() -> screen.findViewById(R.id.user_msg_activity_title_one_frame).getVisibility() == View.VISIBLE);
		// the first message tells the seller which order it is about
		((EditText) screen.findViewById(R.id.et_order_details_msg)).setText("还在吗");
		screen.findViewById(R.id.btn_order_details_send_msg).performClick();
		// The first message's ObjectId carries the order's oid.
		assertEquals(order.oid, peer.next("ReceiveMsg").getJSONObject("Parameter").getInt("ObjectId"));
		// the seller's answer brings the orders again: still the one
		peer.sendText(me, "在的");
		waitFor(() -> messages(screen).size() == 2);
		long answered = System.currentTimeMillis();
		// A second of looper rounds lets the orders reload after the reply, and the second title
		// frame must still be hidden, meaning a single order.
		waitFor(() -> System.currentTimeMillis() > answered + 1000);
		assertEquals(View.GONE, screen.findViewById(R.id.user_msg_activity_title_two_frame).getVisibility());
	}

	@Test
	public void buyerSeesTheSellersNewPrice() throws Exception {
		UserMsgActivity screen = consult();
		Orders.Order order = backend.orders.orders.get(backend.orders.orders.size() - 1);
		// The peer sends OrderModify with the unique "p1" and a unit price of 99.5.
		peer.send("OrderModify", "p1", new JSONObject().put("Receiver", me).put("OrderId", order.oid)
				.put("Operation", "unitprice").put("CowryId", cid).put("Value", 99.5).put("Content", "99.5"));
		// Code 0 in the server's Result frame means the change was accepted.
		assertEquals(0, peer.next("Result").getJSONObject("Parameter").getInt("Code"));
		waitFor(() -> "￥99.5".equals(text(screen.getWindow().getDecorView(), R.id.user_msg_activity_middle_cowry_price_txt)));
		// order is the backend's own record, so after the change its price reads "99.5".
		assertEquals("99.5", order.price);
	}

	@Test
	public void sellerChangesThePrice() throws Exception {
		// the other user consults me about my item
		int mine = publish("旧台灯", "30.00", 26.08, 119.3);
		login(OTHER);
		// Logged in as OTHER, the peer becomes the buyer of ME's item; the oid comes from the
		// reply, and ME then logs back in.
		int oid = ((JSONObject) call(new OrderApi(HiPigApp.instance).createVisitOrder(mine, me, "30.00"))).getInt("oid");
		login(ME);

		UserMsgActivity screen = chatWith(peer.uid, null);
		// As the seller, ME gets the price-change button once the orders load.
		waitFor(() -> "修改价格".equals(text(screen.getWindow().getDecorView(), R.id.user_msg_buy_and_exts_txt)));
		screen.findViewById(R.id.user_msg_buy_and_exts_txt).performClick();
		EditText price = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_updata_price_edt);
		price.setText(".5");
		// A leading dot is rewritten to "0.5" in the field as it is typed.
		assertEquals("0.5", price.getText().toString());
		price.setText("0");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_updata_price_comit_txt).performClick();
		// A price of 0 is refused with a toast and nothing is sent.
		assertEquals("请设置正确的价格", ShadowToast.getTextOfLatestToast());
		price.setText("25");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_updata_price_comit_txt).performClick();
		JSONObject change = peer.next("OrderChat").getJSONObject("Parameter");
		assertEquals(oid, change.getInt("OrderId"));
		// 25 goes out as "25.0" in an OrderChat frame, and the shown price and the backend record
		// both change.
		assertEquals("25.0", change.getString("Content"));
		waitFor(() -> "￥25.0".equals(text(screen.getWindow().getDecorView(), R.id.user_msg_activity_middle_cowry_price_txt)));
		assertEquals("25.0", backend.orders.find(oid).price);
	}

	/** How many threads wait in the chat socket's select loop. */
	private static int selectLoops() {
		// Counts frames, not threads: every frame named runSelectLoop counts, whatever its class,
		// and a thread with two such frames counts twice.
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				n += frame.getMethodName().equals("runSelectLoop") ? 1 : 0;
			}
		}
		return n;
	}

	/** The messages tab of the tab host. */
	private static Activity inbox() {
		// Extra index 2 picks the messages tab, and the tab host's current embedded activity is
		// returned.
		return start(MainTabActivity.class, new Intent().putExtra("index", 2)).getLocalActivityManager().getCurrentActivity();
	}

	private static int conversations(ListView inbox) {
		// Header and footer rows are subtracted; 3 rows with one header and one footer are 1
		// conversation.
		return inbox.getCount() - inbox.getHeaderViewsCount() - inbox.getFooterViewsCount();
	}

	/** Consults the other user about their item, as an item's "咨询" does. */
	private UserMsgActivity consult() {
		CowryItem item = new CowryItem();
		item.cid = cid;
		item.uid = peer.uid;
		item.price = "120.00";
		item.description = "九成新自行车";
		UserMsgActivity screen = chatWith(peer.uid, item);
		// Ready once the buy button shows its label.
		waitFor(() -> "购买".equals(text(screen.getWindow().getDecorView(), R.id.user_msg_buy_and_exts_txt)));
		return screen;
	}

	private UserMsgActivity chatWith(int uid, CowryItem item) {
		BBUserInfo user = new BBUserInfo();
		user.sendid = uid;
		Intent intent = new Intent().putExtra(BBUserInfo.getPlaceitemname(), user);
		// The CowryItem extra is added only when an item is given.
		return start(UserMsgActivity.class, item == null ? intent : intent.putExtra("CowryItem", item));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The messages the chat shows, oldest first. */
	private static List<PrivateMsgInfo> messages(UserMsgActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.user_msg_chat_list);
		List<PrivateMsgInfo> shown = new ArrayList<PrivateMsgInfo>();
		// Header rows are not PrivateMsgInfo, so the filter leaves only messages.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof PrivateMsgInfo) {
				shown.add((PrivateMsgInfo) list.getItemAtPosition(i));
			}
		}
		return shown;
	}

	/** The row of the i-th message shown. */
	private static View row(UserMsgActivity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.user_msg_chat_list);
		// Idling first lets the list lay out pending changes before children are read.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts visible children only, so header count and first visible position are
		// both applied; with one header and the top visible, message 0 is child 1. Rows off screen
		// come back null.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	/** The chat with the other user as the database keeps it, newest first. */
	private List<PrivateMsgInfo> stored(Context context) {
		return new DBHelper(context).getPrivateMsgInfo(peer.uid, 0);
	}

	/** The other user: a socket client of the chat server, logged in with its own token. */
	private static class Peer {
		final int uid;
		/**
		 * The socket connects while fields are initialized, before the constructor body starts the
		 * reader.
		 */
		final Socket socket = new Socket("127.0.0.1", chat.port());
		final List<JSONObject> frames = new ArrayList<JSONObject>();

		Peer(int uid, String token) throws Exception {
			this.uid = uid;
			// The reader starts before the Login frame is sent, so the server's answer is
			// captured.
			Thread reader = new Thread(this::read);
			reader.setDaemon(true);
			reader.start();
			// The token gets "+" and the current Unix time in seconds appended and is
			// DES3-encrypted before sending.
			send("Login", "login", new JSONObject().put("Token", DES3.encrypt(token + "+" + System.currentTimeMillis() / 1000)));
			waitFor(() -> chat.isOnline(uid));
		}

		void send(String order, String unique, JSONObject parameter) throws Exception {
			// Frames are written back to back with no separator or length, as bare JSON objects.
			String frame = new JSONObject().put("Order", order).put("Unique", unique).put("Parameter", parameter).toString();
			socket.getOutputStream().write(frame.getBytes(StandardCharsets.UTF_8));
		}

		void sendText(int to, String text) throws Exception {
			// nanoTime gives each message its own Unique value.
			send("ReceiveMsg", "" + System.nanoTime(), new JSONObject().put("Receiver", to).put("Type", "private")
					.put("ObjectId", 0).put("ContentType", "text").put("ViewTime", 0).put("Content", text));
		}

		/** The next frame of this order that came, waiting for it. */
		JSONObject next(String order) {
			JSONObject[] found = new JSONObject[1];
			waitFor(() -> {
				// The list is shared with the reader thread, so it is scanned under the same lock.
				synchronized (frames) {
					for (JSONObject f : frames) {
						if (f.optString("Order").equals(order)) {
							found[0] = f;
							// The first match in arrival order is removed, so repeated calls
							// return successive frames of that order and leave other orders
							// waiting; returning right after remove keeps the for-each from going
							// on over the changed list.
							frames.remove(f);
							return true;
						}
					}
					return false;
				}
			});
			return found[0];
		}

		private void read() {
			try {
				InputStream in = socket.getInputStream();
				StringBuilder text = new StringBuilder();
				byte[] buf = new byte[4096];
				int n;
				// read() answers -1 when the socket closes, which ends the loop.
				while ((n = in.read(buf)) > 0) {
					text.append(new String(buf, 0, n, StandardCharsets.UTF_8));
					// frames come back to back; their strings hold no braces here
					int depth = 0;
					for (int i = 0; i < text.length(); i++) {
						// Braces are counted until the depth returns to 0; with {"a":{}}{"b":1} it
						// hits 0 at index 7 and the first object is parsed, while an unfinished
						// object stays in the buffer until more bytes arrive.
						depth += text.charAt(i) == '{' ? 1 : text.charAt(i) == '}' ? -1 : 0;
						if (depth == 0) {
							synchronized (frames) {
								frames.add(new JSONObject(text.substring(0, i + 1)));
							}
							text.delete(0, i + 1);
							// Set to -1 so the loop's increment restarts the scan at 0 on the
							// shortened buffer.
							i = -1;
						}
					}
				}
			} catch (Exception e) {
				// closed
			}
		}
	}
}
