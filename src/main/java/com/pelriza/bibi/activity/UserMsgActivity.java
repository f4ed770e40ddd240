/*
 * Runs a private chat with one peer: history is paged in from the local database, and new text,
 * voice, picture and location messages go out through the socket connection or an upload request.
 * Above the chat sits a strip of up to three trade items with this peer, plus a detail bar for the
 * selected order whose action button follows the order's state. onCreate builds the views, reads
 * the peer from the Intent and then loads messages. After that, the broadcast receiver and the
 * network callbacks keep userInfo, orderItem, orderItems and the busy flag current while the
 * screen lives.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.ChatAdapter;
import com.pelriza.bibi.adapter.CowryImageAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.entity.OrderMsgInfo;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.entity.ResultInfo;
import com.pelriza.bibi.receiver.MsgBrodcastReceiver;
import com.pelriza.bibi.receiver.NotifyHelper;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.socket.SocketConnectionManager;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.KScreen;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.PublicConstantCode;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.RecordButton;
import com.pelriza.bibi.view.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 私信界面
 * 
 */
public class UserMsgActivity extends AppActivity implements View.OnClickListener {

	private Button moreButton;
	private LinearLayout sendLinear;
	private EditText msgEdit;
	private RecordButton recordButton;
	private LinearLayout pictureLinear;
	private LinearLayout addressLinear;
	private Button sendMsgButton;
	private LinearLayout privateLinear;
	XListView chatList;
	ChatAdapter chatAdapter;
	/**
	 * Directory for voice recordings, cropped photos and the guide; onCreate sets it under the
	 * file root and creates it, and recordButton writes into it.
	 */
	private String recordPath = "";
	private TextView orderListImg;
	private FrameLayout orderListFrame;
	private ImageView backImage;
	TextView titleText;
	private ImageView oneCowryImg;
	private ImageView twoCowryImg;
	private ImageView threeCowryImg;
	private ImageView oneCowryState;
	private ImageView twoCowryState;
	private ImageView threeCowryState;
	FrameLayout oneTitleFrame;
	private FrameLayout twoTitleFrame;
	private FrameLayout threeTitleFrame;
	InputMethodManager inputManager;
	private LinearLayout titleLinear;
	private ImageView middleCowryImg;
	private TextView middleCowryTitle;
	private TextView middleCowryPrice;
	TextView actionText;
	private LinearLayout middleLinear;
	BBUserInfo userInfo;
	DBHelper dbHelper;
	CowryItem cowryItem;
	OrderItem orderItem;
	private LinearLayout bottomLinear;
	private ChatReceiver chatReceiver;
	Dialog priceDialog;
	private PopupWindow orderPopup;
	CowryImageAdapter popupAdapter;
	private LayoutInflater inflater;
	private View popupView;
	private Button audioButton;
	/**
	 * Nothing in this class reads or writes visitOrderId after its initial 0.
	 */
	int visitOrderId = 0;
	/**
	 * Object id attached to the next socket send only; sendMessage clears it right after sending.
	 */
	int pendingObjectId = 0;
	/**
	 * Uniq of a price change waiting for a socket acknowledgement; ChatReceiver compares incoming
	 * results against it and resets it to "0" once applied.
	 */
	String pendingUniq = "";
	/**
	 * Trade items with this peer; positions 0 to 2 back the three title slots, and price updates
	 * from broadcasts are mirrored into it.
	 */
	List<OrderItem> orderItems = new ArrayList<OrderItem>();
	/**
	 * New price applied to orderItem and matching orderItems entries only when the acknowledgement
	 * for pendingUniq arrives with a code other than -1.
	 */
	String pendingPrice = "0";
	/**
	 * Set while the visit order is being created; it blocks the audio, more, send and picture
	 * buttons in onClick.
	 */
	boolean busy = false;
	/**
	 * Next history page to read; loadMessages resets it on a full reload and advances it after a
	 * page that leaves at least 10 messages in the adapter.
	 */
	private int pageIndex = 0;
	/**
	 * Output file of the latest crop request, read back when request 3 returns.
	 */
	private String photoPath = "";

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new MessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mkdirs returns false when the directory already exists, so the result is not checked.
		recordPath = FileCenter.getRootFileDir() + "record/";
		File dir = new File(recordPath);
		dir.mkdirs();
		setContentView(R.layout.user_msg_activtity);
		dbHelper = new DBHelper(this);
		userInfo = new BBUserInfo();
		orderItem = new OrderItem();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		chatReceiver = new ChatReceiver();
		// chatScreens counts open chat screens; onDestroy decrements it, so every onCreate must be
		// matched by exactly one onDestroy.
		MsgBrodcastReceiver.chatScreens++;
		// The receiver is registered once and lives as long as the screen, as its count does: it
		// keeps the chat current while a picker that the screen opened is on top.
		IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
		filter.addAction(MsgBrodcastReceiver.ACTION);
		// From Android 13 on, registerReceiver accepts an export flag; RECEIVER_NOT_EXPORTED keeps
		// other apps from delivering to this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(chatReceiver, filter);
		}
		// initViews must run before initPeer and loadMessages: both use chatAdapter,
		// chatList, titleText and bottomLinear, which are only looked up there. initPeer
		// must in turn run before loadMessages, because it replaces userInfo with the peer from
		// the Intent and loadMessages reads that peer's sendid.
		initViews();
		initPeer();
		loadMessages(0);
		// The guide overlay is added only after setContentView and initViews, because it attaches
		// to the parent of a view from the layout.
		if(SharedPreferencesUtil.getInstance().isChatIntroduce()){
			showGuideImages(new int[]{R.drawable.all_pager_chat,R.drawable.all_pager_chat_two});
		}
	}

	/**
	 * 显示图片引导页
	 */
	public void showGuideImages(int[] imgIds){
		// The overlay is added only when the root linear layout sits directly inside a
		// FrameLayout; otherwise nothing is shown.
		View view=getWindow().getDecorView().findViewById(R.id.user_mgs_parent_linear);
		if(view!=null){
			ViewParent parent=view.getParent();
			if(parent instanceof FrameLayout){
				FrameLayout frameLayout=(FrameLayout)parent;
				ImageView imgBg=new ImageView(this);
				imgBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				imgBg.setScaleType(ImageView.ScaleType.FIT_XY);
				// Only the first image is set here; the click listener gets the whole id array
				// together with the frame and the image view it must remove or update.
				imgBg.setImageResource(imgIds[0]);
				imgBg.setOnClickListener(new RemoveImageClickListener(this, imgIds, frameLayout, imgBg));
				frameLayout.addView(imgBg);
			}
		}
	}

	@Override
	protected void onResume() {

		// The unread counter is still reset even when finish() runs, because the method goes on
		// after the call.
		if (!HiPigApp.appState.isLoggedIn()) {
			this.finish();
		}
		// Runs on every resume, so messages that came in while a picker or another screen was on
		// top are marked read again.
		dbHelper.setPrivateMsgUnReadNum(userInfo.sendid);
		fetchUnreadMessages();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// popupAdapter comes from initPopup, which runs inside initViews during onCreate.
		popupAdapter.clearItems();
		unregisterReceiver(chatReceiver);// 注销广播
		// Paired with the increment and the registration in onCreate.
		MsgBrodcastReceiver.chatScreens--;

		orderItems.clear();
		super.onDestroy();
	}

	/**
	 * type 0 reloads from the newest page; any other value prepends the page at pageIndex.
	 * Example: the first load leaves 10 messages, so pageIndex becomes 1, and the next call with
	 * another type prepends page 1 above them.
	 */
	void loadMessages(int type) {
		// 获取数据库最新聊天纪录
		if (type == 0) {
			pageIndex = 0;
			chatAdapter.clearMessages();
		}
		// With fewer than 10 messages shown, the earlier read did not fill a page, so the same
		// page is read again; clearing first stops its rows from appearing twice.
		if (chatAdapter.getCount() < 10)
			chatAdapter.clearMessages();
		List<PrivateMsgInfo> msgList = dbHelper.getPrivateMsgInfo(userInfo.sendid, pageIndex);
		chatAdapter.prependMessages(msgList);
		chatAdapter.notifyDataSetChanged();
		// Only the first page scrolls to its last row; older pages keep the user's position while
		// they are prepended.
		if (pageIndex == 0)
			chatList.setSelection(msgList.size());
		if (chatAdapter.getCount() >= 10)
			pageIndex = pageIndex + 1;
		finishRefresh();
	}

	public void startCrop(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		// return-data is false, so the result is not in the returned Intent; onActivityResult case
		// 3 reads photoPath instead.
		intent.putExtra("return-data", false);
		// nanoTime gives each crop its own file name, so a later crop does not overwrite an image
		// that is still uploading.
		photoPath = recordPath + System.nanoTime() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from any request, including the camera, stops all handling.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case PublicConstantCode.OPT_CAMERA:
			// Request 1 arrives without data, and the image is read from the path held in
			// cameraFile. A rotated image must first be turned upright, then pass the size check
			// and compress.
			if (data == null && !cameraFile.equals("")) {
				// The rotation is read twice: once to decide whether to rotate and once as the
				// angle.
				if (BitmapUtils.getBitmapDegree(cameraFile) > 0) {
					if (BitmapUtils.rotateBitmapByDegree(BitmapUtils.getBitmapDegree(cameraFile), cameraFile) != null) {
						if (BitmapUtils.IsBigBigmap(cameraFile)
								&& BitmapUtils.comp(PictureUtil.getLoacalBitmap(cameraFile, 1), cameraFile, 100) != null) {
							sendImage(cameraFile);
						} else {
							// Reached when the rotated photo fails the size check or compression
							// fails; the photo is not sent.
							DataUtil.getToast("获取图片太小，请重新获取");
						}
					}
				} else {
					sendImage(cameraFile);
					cameraFile = "";
				}
			}
			break;
		default:
			break;
		}
		// Requests below return their results in the Intent, unlike the camera request above.
		if (data != null) {
			switch (requestCode) {
			case PublicConstantCode.OPT_SD:
				// 获取多张图片
				List<String> imagePathList = data.getStringArrayListExtra("pictureReturn");
				sendPictures(imagePathList);
				break;
			case 3:// 上传图片
				ULogger.d("上传图片："+photoPath);
				sendImage(photoPath);
				break;
			case 200:
				String strJson = data.getStringExtra("addr");
				ULogger.i("获取到的数据" + strJson);
				PrivateMsgInfo msgInfo = new PrivateMsgInfo();
				// The map screen returns the location as one string, which becomes the message
				// content as-is with contentType "map".
				msgInfo.content = strJson;
				msgInfo.contentType = "map";
				msgInfo.objectId = 0;
				msgInfo.type = "private";
				msgInfo.isRead = 1;
				msgInfo.receiver = userInfo.sendid;
				msgInfo.uid = userInfo.sendid;
				msgInfo.sendId = HiPigApp.getMemberInfo().uid;
				msgInfo.uniq = System.currentTimeMillis() + "";
				msgInfo.createTime = System.currentTimeMillis();
				chatAdapter.addMessage(msgInfo);
				chatAdapter.notifyDataSetChanged();
				chatList.setSelection(chatAdapter.getCount());
				// Unlike sendImage, a location goes straight out through the socket with no upload
				// step.
				this.sendMessage(msgInfo);
				break;
			default:
				break;
			}
		}
	}

	private void sendPictures(List<String> imagePathList) {
		if (imagePathList != null && imagePathList.size() > 0) {
			for (int i = 0; i < imagePathList.size(); i++) {
				// An image is sent only when compression to quality 100 returns non-null; images
				// that fail are skipped without a message.
				if (BitmapUtils.comp(PictureUtil.getLoacalBitmap(imagePathList.get(i), 1), imagePathList.get(i), 100) != null) {
					sendImage(imagePathList.get(i));
				}
			}
		}
	}

	/**
	 * 上传图片
	 */
	public void sendImage(String imgPath) {
		ULogger.i("聊天发送图片:"+imgPath);
		if (imgPath.equals("") || imgPath == null) {
			return;
		}
		// 先保存在本地数据库再异步上传服务器
		PrivateMsgInfo msgInfo = new PrivateMsgInfo();
		msgInfo.content = imgPath;
		msgInfo.imgSucces = false;
		msgInfo.contentType = "img";
		msgInfo.objectId = 0;
		msgInfo.type = "private";
		msgInfo.isRead = 1;
		msgInfo.receiver = userInfo.sendid;
		msgInfo.uid = userInfo.sendid;
		msgInfo.sendId = HiPigApp.getMemberInfo().uid;
		msgInfo.uniq = System.currentTimeMillis() + "";
		msgInfo.createTime = System.currentTimeMillis();
		chatAdapter.addMessage(msgInfo);
		chatAdapter.notifyDataSetChanged();
		chatList.setSelection(chatAdapter.getCount());
		// 保存图片消息
		dbHelper.savePrivateMsg(msgInfo);
		// 上传图片
		UploadRequest request = new UploadRequest(this);
		// UploadProgressListener follows the upload's progress for this activity.
		request.uploadMsgImage(imgPath).setCallback(new SendTextCallback(this, msgInfo)).executeWith(new UploadProgressListener(this));
	}

	/**
	 * 读取传入的聊天对象及宝贝信息
	 */
	private void initPeer() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// The peer arrives as a Serializable extra under the key from
			// BBUserInfo.getPlaceitemname(); a missing extra falls through to a blank BBUserInfo.
			userInfo = (BBUserInfo) intent.getSerializableExtra(BBUserInfo.getPlaceitemname());
			if (userInfo != null) {
				ULogger.i("userinfo:" + userInfo.toString());
				if (userInfo.sendid != 28) {
					this.fetchUserInfo(userInfo.sendid);
				}
				// 28 为系统消息账号
				if (userInfo.sendid == 28) {
					bottomLinear.setVisibility(View.GONE);
					orderListFrame.setVisibility(View.GONE);
					titleText.setVisibility(View.VISIBLE);
					titleText.setText("系统消息");
					// Only the system account passes its uid to the adapter here.
					chatAdapter.setPeerUid(userInfo.sendid);
				}
				dbHelper.setPrivateMsgUnReadNum(userInfo.sendid);
				cowryItem = (CowryItem) intent.getSerializableExtra("CowryItem");
				if (cowryItem != null) {
					chatAdapter.setCowryItem(cowryItem);
					// Type 3 hides the item strip and shows the plain title until order data fills
					// a slot.
					showTitleItem(3, orderItem);
					// When a trade item was passed in, a visit order is created at once; this sets
					// busy and shows a loading dialog until CreateOrderCallback runs.
					this.submitCowryOrder();
				} else {
					cowryItem = new CowryItem();
					showTitleItem(3, orderItem);
					// Binding the empty OrderItem hides the detail bar, because its oid is 0.
					bindOrder(orderItem, true);
					fetchOrderPage(1, 1, userInfo.sendid, false);
					busy = false;
				}
			} else {
				userInfo = new BBUserInfo();
			}
		}
		// Every peer with a positive uid also gets an order list request of type 2; without a uid,
		// a toast asks the user to retry.
		if (userInfo.sendid > 0) {
			fetchOrderPage(1, 2, userInfo.sendid, false);
		} else {
			DataUtil.getToast("获取数据失败，请重试");
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Title and middle views are looked up first because the listeners below use orderListImg
		// and actionText.
		this.findTitleViews();
		this.findMiddleViews();
		sendMsgButton = (Button) findViewById(R.id.btn_order_details_send_msg);
		privateLinear = (LinearLayout) findViewById(R.id.order_detail_private_linear);
		// The attachment panel starts hidden, and the more button toggles it.
		privateLinear.setVisibility(View.GONE);
		audioButton = (Button) findViewById(R.id.btn_order_details_audio);
		moreButton = (Button) findViewById(R.id.btn_order_details_more);
		sendLinear = (LinearLayout) findViewById(R.id.order_details_send_linear);
		msgEdit = (EditText) findViewById(R.id.et_order_details_msg);
		recordButton = (RecordButton) findViewById(R.id.et_order_details_msg_audio);
		pictureLinear = (LinearLayout) findViewById(R.id.order_details_bottom_private_picture_linear);
		addressLinear = (LinearLayout) findViewById(R.id.order_details_bottom_private_address_linear);
		bottomLinear = (LinearLayout) findViewById(R.id.order_details_bottom1);
		chatList = (XListView) findViewById(R.id.user_msg_chat_list);
		// The adapter uses the signed-in member's uid, presumably to tell own messages from
		// received ones.
		chatAdapter = new ChatAdapter(this, this.getLayoutInflater(), HiPigApp.getMemberInfo().uid);
		chatList.setAdapter(chatAdapter);
		recordButton.setSavePath(recordPath);
		recordButton.setOnFinishedRecordListener(new RecordFinishedListener(this));
		orderListImg.setOnClickListener(this);
		actionText.setOnClickListener(this);
		addressLinear.setOnClickListener(this);
		sendMsgButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		pictureLinear.setOnClickListener(this);
		initPopup();
		// Only pull-down is enabled, because older history is prepended at the top and nothing
		// loads below the newest message.
		chatList.setPullRefreshEnable(true);
		chatList.setPullLoadEnable(false);
		chatList.setXListViewListener(new XListRefreshListener(this));
	}

	private void finishRefresh() {
		chatList.stopRefresh();
		chatList.stopLoadMore();
		chatList.setRefreshTime(CalendarUtils.getStringNowCalender());
	}

	private void findTitleViews() {
		backImage = (ImageView) findViewById(R.id.title_three_back);
		orderListImg = (TextView) findViewById(R.id.user_msg_display_order_list_img);
		orderListFrame = (FrameLayout) findViewById(R.id.user_msg_display_order_list_frame);
		// The order-list frame starts unselected; bindOrder selects it when the bound order is not
		// in the strip.
		orderListFrame.setSelected(false);
		titleLinear = (LinearLayout) findViewById(R.id.user_msg_activity_title_linear);
		titleText = (TextView) findViewById(R.id.user_msg_activity_title_txt);
		// The plain title stays hidden until showTitleItem(3) or initPeer shows it.
		titleText.setVisibility(View.GONE);
		oneTitleFrame = (FrameLayout) findViewById(R.id.user_msg_activity_title_one_frame);
		twoTitleFrame = (FrameLayout) findViewById(R.id.user_msg_activity_title_two_frame);
		threeTitleFrame = (FrameLayout) findViewById(R.id.user_msg_activity_title_three_frame);
		oneCowryImg = (ImageView) findViewById(R.id.user_msg_activity_one_cowry_img);
		twoCowryImg = (ImageView) findViewById(R.id.user_msg_activity_two_cowry_img);
		threeCowryImg = (ImageView) findViewById(R.id.user_msg_activity_three_cowry_img);
		oneCowryState = (ImageView) findViewById(R.id.user_msg_activity_one_cowry_state);
		twoCowryState = (ImageView) findViewById(R.id.user_msg_activity_two_cowry_state);
		threeCowryState = (ImageView) findViewById(R.id.user_msg_activity_three_cowry_state);
		oneCowryImg.setOnClickListener(this);
		twoCowryImg.setOnClickListener(this);
		threeCowryImg.setOnClickListener(this);
		backImage.setOnClickListener(this);
		titleText.setOnClickListener(this);
	}

	private void findMiddleViews() {
		middleLinear = (LinearLayout) findViewById(R.id.user_msg_activity_middle_linear);
		actionText = (TextView) findViewById(R.id.user_msg_buy_and_exts_txt);
		middleCowryImg = (ImageView) findViewById(R.id.user_msg_activity_middle_cowry_img);
		middleCowryTitle = (TextView) findViewById(R.id.user_msg_activity_middle_cowry_title_txt);
		middleCowryPrice = (TextView) findViewById(R.id.user_msg_activity_middle_cowry_price_txt);
		middleLinear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_three_back:
			finish();
			break;
		case R.id.btn_order_details_audio:
			// While busy, the voice and text inputs cannot be switched; otherwise the tap flips
			// between the record button and the text row and swaps the icon.
			if (!busy)
				if (!recordButton.isShown()) {
					audioButton.setBackgroundResource(R.drawable.chat_voice_btn_soft_three_bg);
					sendLinear.setVisibility(View.GONE);
					recordButton.setVisibility(View.VISIBLE);
				} else {
					audioButton.setBackgroundResource(R.drawable.chat_voice_btn_three_bg);
					sendLinear.setVisibility(View.VISIBLE);
					recordButton.setVisibility(View.GONE);
				}
			break;
		case R.id.btn_order_details_more:
			if (busy != true)
				this.toggleSendPanel();
			break;
		case R.id.btn_order_details_send_msg:
			if (busy != true)
				sendTextMessage();
			break;
		case R.id.order_details_bottom_private_picture_linear:
			if (!busy) {
				this.showPickDialog(this, recordPath, 1);
			}
			break;
		// Location sharing is not gated by busy; the map screen opens with the current location
		// text, and its result comes back as request 200.
		case R.id.order_details_bottom_private_address_linear:
			Intent intent = new Intent(this, BaiduMapActivity.class);
			intent.putExtra("addr", HiPigActivity.getLocationText());
			this.startActivityForResult(intent, 200);
			break;
		case R.id.user_msg_activity_title_txt:
			// A shop peer opens its shop page; any other peer opens a home page, which counts as
			// the user's own when sendid is 0 or equals the signed-in uid.
			if(userInfo.type.equals("shop")){
				startActivity(new Intent(this,ShopActivity.class).putExtra("uid",userInfo.sendid));
			}else{
				Intent homeIntent = new Intent(this, HomePageActivity.class);
				if (userInfo.sendid == 0 || userInfo.sendid == HiPigApp.appState.getMemberInfo().uid) {
					homeIntent.putExtra("isOwnKey", true);
					homeIntent.putExtra("isCowryKey", true);
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				} else {
					homeIntent.putExtra("isOwnKey", false);
					homeIntent.putExtra("uidKey", userInfo.sendid);
				}
				startActivity(homeIntent);
			}
			break;
		case R.id.user_msg_activity_one_cowry_img:
			// Slot n binds entry n-1 of orderItems, so the list order must match the order in
			// which the slots were filled.
			bindOrder(orderItems.get(0), true);
			break;
		case R.id.user_msg_activity_two_cowry_img:
			bindOrder(orderItems.get(1), true);
			break;
		case R.id.user_msg_activity_three_cowry_img:
			bindOrder(orderItems.get(2), true);
			break;
		case R.id.user_msg_display_order_list_img:
			// The popup opens only when its adapter has items; otherwise a toast says there are no
			// items in trade.
			if (popupAdapter.getCount()>0)
				toggleOrderPopup();
			else
				DataUtil.getToast("暂无交易中的宝贝");
			break;
		case R.id.user_msg_activity_middle_linear:
			CowryItem cowryItem = new CowryItem();
			cowryItem.uid = orderItem.uid;
			cowryItem.cid = orderItem.cid;
			// Needs a positive uid and cid. Status below 2 opens the item details, and status 2 or
			// higher opens the order snapshot.
			if (cowryItem.uid > 0 && cowryItem.cid > 0&&orderItem.status<2) {
				Intent cowryIntent = new Intent(this, CowryDetailsThreeActivity.class);
				cowryIntent.putExtra("CowryItem", cowryItem);
				startActivity(cowryIntent);
			}else if(cowryItem.uid > 0 && cowryItem.cid > 0&&orderItem.status>=2){
				Intent snapIntent=new Intent(this,OrderSnapActivity.class);
				snapIntent.putExtra("order", orderItem);
				this.startActivity(snapIntent);
			}
			break;
		case R.id.user_msg_buy_and_exts_txt:
			// The button's action is chosen by its current label, so these strings must match
			// those set in bindOrder exactly; any other label does nothing.
			if (actionText.getText().toString().equals("购买")) {
				Intent buyAndPayIntent = new Intent(this, BuyAndPayActivity.class);
				buyAndPayIntent.putExtra("order", orderItem);
				startActivity(buyAndPayIntent);
			} else if (actionText.getText().toString().equals("修改价格")) {
				this.showPriceDialog();
			} else if (actionText.getText().toString().equals("确认收货")) {
				// Sheet ids 15 and 16 let the sheet listeners tell receipt confirmation apart from
				// offline order confirmation.
				ActionSheet.showSheet(this, new ClearSheetListener(this), 15, "请确认收到商品哟！");
			} else if (actionText.getText().toString().equals("确认订单")) {
				ActionSheet.showSheet(this, new ClearSheetCancelListener(this), 16, "是否同意该订单当面交易");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Makes orderItem the current order and sets the action label from state and status. Example:
	 * state 1, status 2 gives "paid by the other side" in plain style, unless the payment is
	 * offline, which gives the order confirmation button.
	 */
	public void bindOrder(OrderItem orderItem, boolean bindCowries) {
		this.orderItem = orderItem;
		// An oid of 0 is the empty order, and it hides the detail bar.
		if (orderItem.oid == 0) {
			middleLinear.setVisibility(View.GONE);
		} else {
			middleLinear.setVisibility(View.VISIBLE);
		}
		// The placeholder is set first so a stale image does not stay if the order has no picture.
		middleCowryImg.setImageResource(R.drawable.pic_cowry);
		// The first entry of imgs takes priority over the single img string; the tag records which
		// picture was requested.
		if (orderItem.imgs.size() > 0) {
			middleCowryImg.setTag("" + orderItem.imgs.get(0));
			PictureUtil.loadPicture(this, middleCowryImg, orderItem.imgs.get(0), 7);
		} else if (orderItem.img.length() > 0) {
			middleCowryImg.setTag("" + orderItem.img);
			PictureUtil.loadPicture(this, middleCowryImg, orderItem.img, 7);
		}
		middleCowryTitle.setText("" + orderItem.description);
		middleCowryPrice.setText("￥" + orderItem.price);
		// Combinations not listed here leave the previous label and style in place.
		if (orderItem.state == 0 && orderItem.status == 1) {
			actionText.setText("购买");
			this.setActionStyle(0);
		} else if (orderItem.state == 1 && orderItem.status == 1) {
			actionText.setText("修改价格");
			this.setActionStyle(0);
		} else if (orderItem.state == 0 && orderItem.status == 2) {
			actionText.setText("确认收货");
			this.setActionStyle(0);
			if(orderItem.payment.equals("offline")){
				actionText.setText("订单待确认");
				this.setActionStyle(1);
			}
		} else if (orderItem.state == 1 && orderItem.status == 2) {
			actionText.setText("对方已付款");
			this.setActionStyle(1);
			if(orderItem.payment.equals("offline")){
				actionText.setText("确认订单");
				this.setActionStyle(0);
			}
		}
		// Choosing an order from the popup also closes it.
		if (orderPopup != null && orderPopup.isShowing()) {
			orderPopup.dismiss();
		}
		int matched = 0;
		// Only the first three entries have slots to highlight; a match at index 3 or later still
		// counts as matched, but no slot is selected.
		for (int i = 0; i < orderItems.size(); i++) {
			if (orderItems.get(i).cid == orderItem.cid && bindCowries) {
				matched = 1;
				if (i == 0) {
					selectTitle(oneTitleFrame.getId());
				} else if (i == 1) {
					selectTitle(twoTitleFrame.getId());
				} else if (i == 2) {
					selectTitle(threeTitleFrame.getId());
				}
			}
		}
		if (matched == 0) {
			// actionText's id matches no slot, so all three slots are cleared; the list frame is
			// then highlighted to show the order came from the popup.
			selectTitle(actionText.getId());
			if (orderItems.size() > 0)
				orderListFrame.setSelected(true);
		}
	}

	/**
	 * Exactly one slot stays selected when the id matches it; any other id clears all three and
	 * the list frame.
	 */
	final void selectTitle(int id) {
		orderListFrame.setSelected(false);
		oneTitleFrame.setSelected(id == oneTitleFrame.getId());
		twoTitleFrame.setSelected(id == twoTitleFrame.getId());
		threeTitleFrame.setSelected(id == threeTitleFrame.getId());
	}

	final void setActionStyle(int type) {
		// Style 0 is a bordered tappable button, and any other value shows plain red text on a
		// transparent background.
		if (type == 0) {
			actionText.setTextColor(Color.parseColor("#e74131"));
			actionText.setBackgroundResource(R.drawable.btn_while_out_gray_bg);
		} else {
			actionText.setTextColor(Color.parseColor("#ff0000"));
			actionText.setBackgroundColor(Color.parseColor("#00000000"));
		}
	}

	/**
	 * Types 0 to 2 fill the matching slot and show the strip; 3 shows the plain title and 4 shows
	 * the strip, without changing the slots.
	 */
	void showTitleItem(int type, OrderItem item) {
		switch (type) {
		case 0:
			bindTitleCowry(oneTitleFrame, oneCowryImg, oneCowryState, item, type);
			break;
		case 1:
			bindTitleCowry(twoTitleFrame, twoCowryImg, twoCowryState, item, type);
			break;
		case 2:
			bindTitleCowry(threeTitleFrame, threeCowryImg, threeCowryState, item, type);
			break;
		case 3:
			titleLinear.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			break;
		case 4:
			titleLinear.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void bindTitleCowry(FrameLayout frameLayout, ImageView imgView, ImageView stateImage, OrderItem item, int type) {
		frameLayout.setVisibility(View.VISIBLE);
		// State 0 shows the buy badge, and any other state shows the sell badge.
		if (item.state == 0) {
			stateImage.setImageResource(R.drawable.ico_buy03);
		} else {
			stateImage.setImageResource(R.drawable.ico_sell03);
		}
		// The slot number is prepended to the tag, so slot 1 with image "a.jpg" is tagged
		// "1a.jpg", and two slots never share a tag even for the same image.
		imgView.setTag(type + item.img);
		PictureUtil.loadPicture(this, imgView, item.img, 5);
		titleLinear.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
	}

	/**
	 * 发送聊天文本信息，利用Socket发送信息
	 */
	private void sendTextMessage() {
		// The apostrophe is swapped before the empty check; text made only of spaces still passes.
		String content = msgEdit.getText().toString().replace("'", "“");
		if (content.equals("")) {
			DataUtil.getToast("无法发送空内容");
			return;
		}
		PrivateMsgInfo msgInfo = new PrivateMsgInfo();
		msgInfo.content = "" + content;
		msgInfo.contentType = "text";
		msgInfo.objectId = 0;
		msgInfo.type = "private";
		msgInfo.receiver = userInfo.sendid;
		msgInfo.isRead = 1;
		msgInfo.uid = userInfo.sendid;
		msgInfo.sendId = HiPigApp.getMemberInfo().uid;
		msgInfo.uniq = System.currentTimeMillis() + "";
		msgInfo.viewTime = 0;
		msgInfo.createTime = System.currentTimeMillis();
		// The message is shown before it is sent, so it appears at once whatever the socket does.
		chatAdapter.addMessage(msgInfo);
		chatAdapter.notifyDataSetChanged();
		chatList.setSelection(chatAdapter.getCount());
		this.sendMessage(msgInfo);
	}

	public void sendMessage(PrivateMsgInfo msgInfo) {
		// The pending object id goes out with this one send, then both it and the message's field
		// are reset so the stored copy and later messages carry 0.
		msgInfo.objectId = pendingObjectId;
		SocketConnectionManager.getInstance().sendPrivateMsg(msgInfo);
		msgInfo.objectId = 0;
		pendingObjectId = 0;
		if (msgInfo.objectId == 0) {
			dbHelper.savePrivateMsg(msgInfo);
			// The edit box is read before it is cleared below. A text message therefore stores its
			// own text as the conversation summary, while other types replace it with a label.
			userInfo.content = "" + msgEdit.getText().toString().replace("'", "”");
			if (!msgInfo.contentType.equals("text")) {
				if (msgInfo.contentType.equals("map"))
					userInfo.content = "位置分享";
				else if (msgInfo.contentType.equals("img"))
					userInfo.content = "图片";
				else
					userInfo.content = "语音";
			}
			userInfo.time = msgInfo.createTime;
			ULogger.i("" + userInfo.toString());
			// The peer's summary and time are saved so the conversation list shows this latest
			// message.
			dbHelper.saveBBUserInfo(userInfo);
			msgEdit.setText("");
		}
	}

	private void toggleSendPanel() {
		if (privateLinear.isShown()) {
			privateLinear.setVisibility(View.GONE);
		} else
			privateLinear.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// The popup ignores outside touches, so the back key is what closes it before the screen.
		if (orderPopup != null && orderPopup.isShowing()) {
			orderPopup.dismiss();
		} else
			super.onBackPressed();
	}

	private void toggleOrderPopup() {
		if (!orderPopup.isShowing()) {
			// The popup is offset from the button by a share of the screen size. Example: on a
			// 1080 by 1920 screen, it moves 216 px left and 192 px down.
			orderPopup.showAsDropDown(findViewById(R.id.user_msg_display_order_list_img), (int) (-KScreen.getPoint(this).x * 0.2), (int) (KScreen.getPoint(this).y * 0.1));
		} else
			orderPopup.dismiss();
	}

	private void initPopup() {
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.cowry_img_pop, null);
		orderPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		orderPopup.setWidth(LayoutParams.WRAP_CONTENT);
		// The height is 70 percent of the screen height, for example 1344 px on a 1920 px screen;
		// the width wraps the list.
		orderPopup.setHeight((int) (KScreen.screenSize.y * 0.7));
		ListView orderListView = (ListView) popupView.findViewById(R.id.cowry_pop_list);
		popupAdapter = new CowryImageAdapter(this);
		orderListView.setAdapter(popupAdapter);
		orderPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_indent));
		orderPopup.update();
		orderPopup.setOutsideTouchable(false);
	}

	private void showPriceDialog() {
		if (priceDialog == null)
			priceDialog = new Dialog(this, R.style.add_place_dialog);
		// The dialog object is reused, but its content view is reset each time, so the listeners
		// below bind to fresh views and an earlier input is not kept.
		priceDialog.setContentView(R.layout.dialog_updata_price_layout);
		final EditText priceInput = (EditText) priceDialog.findViewById(R.id.dialog_updata_price_edt);
		TextView cancelText = (TextView) priceDialog.findViewById(R.id.dialog_updata_price_cancle_txt);
		TextView conformText = (TextView) priceDialog.findViewById(R.id.dialog_updata_price_comit_txt);
		priceInput.addTextChangedListener(new PriceInputWatcher(this, priceInput));
		cancelText.setOnClickListener(new PriceDialogCancelListener(this));
		conformText.setOnClickListener(new UnitPriceClickListener(this, priceInput));
		priceDialog.show();
	}

	// 修改单价
	private void requestAction(int type, int oid, String uniq, String price) {
		OrderApi orderApi = new OrderApi(this);
		// The price goes to ModifyCallback as well, so the callback knows which value was
		// requested.
		orderApi.modifyOrderPrice(type, oid, uniq, price).setCallback(new ModifyCallback(this, price)).execute();
	}

	// 交易
	private void submitCowryOrder() {
		OrderApi orderApi = new OrderApi(this);
		// busy is set before the request so the input buttons stay locked until
		// CreateOrderCallback runs.
		busy = true;
		this.showLoading(true, "", "请稍后……");
		orderApi.createVisitOrder(cowryItem.cid, cowryItem.uid, cowryItem.price).setCallback(new CreateOrderCallback(this)).execute();
	}

	void fetchOrderPage(int mode, int type, int uid, boolean startMsg) {
		OrderApi orderApi = new OrderApi(this);
		// type is also given to the callback, which lets the type 1 and type 2 replies from
		// initPeer be handled apart; startMsg is true only when a new message from the peer
		// triggered the fetch.
		orderApi.getChatOrderList(mode, type, uid).setCallback(new OrderListCallback(this, type, startMsg)).execute();
	}

	private void fetchUserInfo(int uid) {
		MemberRequest memberRequest = new MemberRequest(this);
		memberRequest.getBaseInfo(uid).setCallback(new UserInfoCallback2(this)).execute();
	}

	final void requestOrderOp() {
		// Confirms the current orderItem, so it must be bound before the confirmation sheet calls
		// this.
		new OrderApi(this).confirmOrder(orderItem.oid).setCallback(new PurchaseCallback(this)).execute();
	}

	private class ChatReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(MsgBrodcastReceiver.ACTION)) {
				String type = intent.getStringExtra("order");
				// "Result" acknowledges a sent message by its uniq. The adapter and both message
				// tables mark it as sent, and a matching pending price change is applied.
				if (type.equals("Result")) {
					ResultInfo resultStruct = (ResultInfo) intent.getSerializableExtra("ResultInfo");
					if (!resultStruct.Unique.equals("")) {
						chatAdapter.addSentUniq(resultStruct.Unique);
						chatAdapter.notifyDataSetChanged();
						DBHelper dbhelper = new DBHelper(context);
						dbhelper.updateOrderMsgInfoByUniq(resultStruct.Unique);
						dbhelper.updatePrivateMsgInfoByUniq(resultStruct.Unique);
						// A code of -1 leaves the price unchanged; in both cases the message
						// itself is still marked as sent.
						if (pendingUniq.equals(resultStruct.Unique) && resultStruct.code != -1) {
							orderItem.price = pendingPrice;
							for (int i = 0; i < orderItems.size(); i++) {
								if (orderItems.get(i).oid == orderItem.oid){
									orderItems.get(i).price = orderItem.price;
								}
							}
							bindOrder(orderItem, true);
							// Reset so a later result with the same uniq cannot apply the price
							// twice.
							pendingUniq = "0";
						}
					}
				} else if (type.equals("OrderChat")) {
					OrderMsgInfo orderMsgInfo = (OrderMsgInfo) intent.getSerializableExtra("OrderMsgInfo");
					// A unit price change from the other side updates every listed copy of that
					// order and the shown price, without rebinding the action button.
					if (orderMsgInfo.operation.equals("unitprice")) {
						for (OrderItem oItem : orderItems) {
							if (oItem.oid == orderMsgInfo.orderId)
								oItem.price = orderMsgInfo.content;
						}
						if (orderMsgInfo.orderId == orderItem.oid) {
							orderItem.price = orderMsgInfo.content;
							middleCowryPrice.setText("￥" + orderItem.price);
						}
					}
				} else if (type.equals("ReceiveMsg")) {
					PrivateMsgInfo msgInfo = (PrivateMsgInfo) intent.getSerializableExtra("PrivateMsg");
					ULogger.e("UserMsgActivity:1529");
					// Messages from the open peer are shown here; messages from anyone else only
					// raise a notification.
					if (msgInfo.sendId == userInfo.sendid) {
						msgInfo.isRead = 1;
						if (msgInfo.sendId == 28) {
							// The system account gets a fresh local uniq, so every one of its
							// messages passes the duplicate check below.
							msgInfo.uniq = System.currentTimeMillis() + "";
						} else {
							// A new message from the peer may come with an order change, so the
							// order list is fetched again.
							fetchOrderPage(1, 1, userInfo.sendid, true);
							msgInfo.objectId = 0;
						}
						userInfo.content = msgInfo.content;
						userInfo.time = msgInfo.createTime;
						if (!msgInfo.contentType.equals("text")) {
							if(msgInfo.contentType.equals("map"))
								userInfo.content="位置分享";
							else if(msgInfo.contentType.equals("img"))
								userInfo.content="图片";
							else 
								userInfo.content="语音";
						}
						List<PrivateMsgInfo> msgList = chatAdapter.getMessages();
						boolean sameMsg = false;
						// Messages already in the adapter with the same uniq are skipped, so a
						// message delivered twice shows once.
						for(int i=0;i<msgList.size();i++){
							if(msgList.get(i).uniq.equals(msgInfo.uniq))
								sameMsg=true;
						}
						if(!sameMsg){
							chatAdapter.addMessage(msgInfo);
							chatAdapter.notifyDataSetChanged();
							chatList.setSelection(chatAdapter.getCount());
						}
						Message message = messageHandler.obtainMessage();
						message.what = 0;
						messageHandler.sendMessageDelayed(message, 500);
					} else {
						BBUserInfo privateInfo = new BBUserInfo();
						msgInfo.isRead=0;
						privateInfo.content = msgInfo.content;
						privateInfo.time = msgInfo.createTime;
						privateInfo.sendid = msgInfo.sendId;
						if (!msgInfo.contentType.equals("text")) {
							if (msgInfo.contentType.equals("img")) {
								privateInfo.content = "图片";
							} else if(msgInfo.contentType.equals("map"))
								privateInfo.content="位置分享";
							else
								privateInfo.content = "语音";
						}
						// 当用户未开启消息通知时，则不用通知
						if (SharedPreferencesUtil.getInstance().getNotifySetting()) {
							NotifyHelper helper = new NotifyHelper();
							helper.init(context);
							// The incoming broadcast Intent is reused as the notification payload,
							// with id 130 and the extras added below.
							intent.putExtra("id", 130);
							// The count read here decides the wording. Example: 3 unread text
							// messages "hi" give the title "hi" and the text "您有3条未读消息".
							int count = dbHelper.quryPrivateMsgUnReadNum(-1);
							if (count < 2) {
								intent.putExtra("title","私信消息");
								intent.putExtra("msg", msgInfo.content);
								if(msgInfo.contentType.equals("img")){
									intent.putExtra("msg", "图片消息");
								}else if(msgInfo.contentType.equals("map")){
									intent.putExtra("msg", "位置分享");
								}else if(msgInfo.contentType.equals("audio")){
									intent.putExtra("msg", "语音消息");
								}
							} else {
								intent.putExtra("title", "私信消息");
								intent.putExtra("msg", "您有" + count + "条未读消息");
								if(msgInfo.contentType.equals("img")){
									intent.putExtra("title", "图片消息");
								}else if(msgInfo.contentType.equals("map")){
									intent.putExtra("title", "位置分享");
								}else if(msgInfo.contentType.equals("audio")){
									intent.putExtra("title", "语音消息");
								}else
									intent.putExtra("title", msgInfo.content);
							}
							intent.putExtra("isTop", false);
							intent.putExtra("haveSound", SharedPreferencesUtil.getInstance().getSoundSetting());
							intent.putExtra("haveShake", SharedPreferencesUtil.getInstance().getVibrateSetting());
							// The sender's uid goes with the notification so it can lead back to
							// that chat.
							intent.putExtra("uid", msgInfo.sendId);
							helper.showNotification(intent);
						}
					}
				}
			}
		}
	}
}
