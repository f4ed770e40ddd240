/*
 * Shows the signed-in member's conversation list from the local database, with an entry to the
 * order list and a count of ongoing orders fetched from the server. onCreate builds the views and
 * loads the list. onResume asks for the order count again, registers MessageReceiver and reloads
 * the list, while onPause unregisters the receiver, so broadcasts are handled only while the
 * screen is in front. For each new private message whose uniq is not stored yet,
 * loadSenderAndNotify looks up the sender and inserts a row into im_message_content when that
 * sender has none.
 */
package com.pelriza.bibi.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.MessageListAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.entity.Result;
import com.pelriza.bibi.entity.ResultUnReadNumInfo;
import com.pelriza.bibi.entity.ResultUserInfo;
import com.pelriza.bibi.receiver.MsgBrodcastReceiver;
import com.pelriza.bibi.request.Callback;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.OrderApi;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.XListView;
import com.pelriza.bibi.view.XListView.IXListViewListener;

import java.util.Iterator;
import java.util.List;

/**
 * @ClassName: MsgMainActivity
 * @Description: 消息模块
 *
 */
public class MsgMainActivity extends AppActivity implements OnClickListener {

	/**
	 * Registered in onResume and unregistered in onPause, so it lives only while the activity is
	 * in front.
	 */
	private MessageReceiver msgReceiver;
	private XListView msgListView;
	
	DBHelper dbHelper;
    
	
	private LinearLayout orderListFrame;
	/**
	 * 进行中订单数
	 */
	
	TextView orderingNumText;
	private List<BBUserInfo> msgList;
	MessageListAdapter msgAdapter;
	/**
	 * Nothing in this class changes it, so each load asks getBBUserInfoList for page 1.
	 */
	private int pageIndex = 1;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_main_activity_layout);
		dbHelper = new DBHelper(MsgMainActivity.this);
		msgReceiver = new MessageReceiver();
		initViews();
		
	}

	/**
	 * 初始化标题栏、消息列表和订单入口
	 */
	private void initViews() {
		TitleHolder.setFXVisible(MsgMainActivity.this,false);
		TitleHolder.setHolderView(MsgMainActivity.this, "消息");
		TitleHolder.setBackVisible(MsgMainActivity.this, false);
		
		msgListView = (XListView)findViewById(R.id.msg_main_activity_list);
		msgAdapter = new MessageListAdapter(MsgMainActivity.this);
		msgListView.setAdapter(msgAdapter);
		msgListView.setPullRefreshEnable(true);
		// Both callbacks are empty, so a pull does not reload data. The list changes only through
		// loadMessages.
		msgListView.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
			}
		});

		
		orderListFrame = (LinearLayout)findViewById(R.id.msg_main_activity_orderlist_frame);
		orderingNumText = (TextView)findViewById(R.id.msg_main_activity_ordering_num_txt);
		orderListFrame.setOnClickListener(MsgMainActivity.this);
		
		// onResume also calls loadMessages, so the first start reads the database twice.
		loadMessages();

	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the count is current whenever the screen comes back.
		requestUnreadData();
		IntentFilter filter = new IntentFilter();
		filter.addAction(MsgBrodcastReceiver.ACTION);
		registerReceiver(msgReceiver, filter);
		loadMessages();
		MobclickAgent.onResume(MsgMainActivity.this);
		super.onResume();
	}
	
	


	@Override
	protected void onPause(){
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// and that exception is swallowed here.
		try { 
			unregisterReceiver(msgReceiver); 
		  } catch (Exception e) {} 
		MobclickAgent.onPause(MsgMainActivity.this);
		super.onPause();
	}
	
	/**
	 * Needs HiPigApp.appState.memberInfo to be set, because its uid selects the rows. The method
	 * reloads the page, sets the pull flags, clears the refresh indicators, puts the system entry
	 * first and rebinds the adapter.
	 */
	final void loadMessages(){
		msgList = dbHelper.getBBUserInfoList(pageIndex,HiPigApp.appState.memberInfo.uid);
		// Load-more is enabled only past 12 rows: 13 rows turn it on, and exactly 12 turn it off.
		if (msgList.size() > 12) {
			msgListView.setPullLoadEnable(true);
		}else{
			msgListView.setPullLoadEnable(false);
		}
		
		msgListView.setPullRefreshEnable(true);
		
		updateRefreshState();
		
		// 系统消息固定排在列表首位
		for (Iterator<BBUserInfo> iterator = msgList.iterator(); iterator.hasNext();) {
			BBUserInfo bbUserInfo = iterator.next();
			// Every page row with sendid 28 is dropped, so that the single entry from
			// getSystemMsgInfo appears once. Iterator.remove avoids a
			// ConcurrentModificationException during the loop.
			if (bbUserInfo.sendid == 28) {
				iterator.remove();
			}
		}
		BBUserInfo info = dbHelper.getSystemMsgInfo(HiPigApp.appState.memberInfo.uid);
		// getSystemMsgInfo must return an object. It is put at index 0 only when its own sendid is
		// 28.
		if (info.sendid == 28) {
			msgList.add(0, info);
		}
		
		
		msgAdapter.setUsers(msgList);
		msgListView.setAdapter(msgAdapter);
		msgAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Ends both pull animations and stamps the header with the current time.
	 */
	private void updateRefreshState() {
		msgListView.stopRefresh();
		msgListView.stopLoadMore();
		msgListView.setRefreshTime(CalendarUtils.getStringNowCalender());
	}
		
	private void requestUnreadData() {		
		OrderApi api = new OrderApi(MsgMainActivity.this);
        api.prepare();  
        api.placeOrder().setCallback(new Callback<ResultUnReadNumInfo>(){
			@Override
			public void callback(Result<ResultUnReadNumInfo> result, Exception exception) {
				
				// The exception is ignored. With no result or a zero count, the text keeps its
				// previous value.
				if (result == null || result.getCount() == 0) {
					return;
				}
				

				// An orderingCount of 3, for example, shows "3笔进行中订单".
				orderingNumText.setText(result.getResult().orderingCount+"笔进行中订单");
				
				
			}
        }).execute();
        
		
	}
	/**
	 * 接收新私信广播并刷新列表
	 */
	class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(MsgBrodcastReceiver.ACTION)) {
				// The broadcast must carry an "order" extra, because equals is called on that
				// value directly.
				if (intent.getStringExtra("order").equals("ReceiveMsg")) {
					PrivateMsgInfo msg = (PrivateMsgInfo) intent.getSerializableExtra("PrivateMsg");
					ULogger.e("MsgMainActivity:222");
		    		// The preview text depends on contentType: "text" uses the message body, "img"
		    		// uses "图片", and any other type uses "语音".
		    		if (!dbHelper.hasPriviteByUniq(msg.uniq)) {//判断数据库中有没有这个私信
		    			if (msg.contentType.equals("text")) {
		    				loadSenderAndNotify(msg.sendId, msg.content);
						}else if (msg.contentType.equals("img")) {
							loadSenderAndNotify(msg.sendId, "图片");
						}else {
							loadSenderAndNotify(msg.sendId, "语音");
						}
					}
				}
				// Runs for every broadcast with this action. The sender lookup is asynchronous, so
				// a newly inserted row may appear only on a later load.
				loadMessages();
			}
			
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_main_activity_orderlist_frame:
			startActivity(new Intent(MsgMainActivity.this,OrderListActivity.class));
			break;
		default:
			break;
		}

	}
	/**
	 * Fetches the sender's base info, then inserts a conversation row with content as its preview,
	 * but only when no row for that uid exists. Existing rows are left unchanged.
	 */
	private void loadSenderAndNotify(final int sender,final  String content){
		MemberRequest req = new MemberRequest(MsgMainActivity.this);
		req.getBaseInfo(sender).setCallback(new Callback<ResultUserInfo>(){
			@Override
			public void callback(
					Result<ResultUserInfo> result, Exception exception) {

				// A failed lookup (no network, for example) brings no sender and inserts nothing.
				if (result.getResult() == null) {
					return;
				}
				MemberInfo senderInfo = result.getResult().user;

				String sql = "select uname,username,favicon from im_message_content where uid=" + sender;
				// The row count alone decides the insert. The selected columns are not read.
				List<String> list = dbHelper.getList(null, sql, "uname","username","favicon");

				if (list.size() == 0) {
					ContentValues cValues = new ContentValues();
					cValues.put("uid", senderInfo.uid);
					cValues.put("uname", senderInfo.nickname);
					cValues.put("username", senderInfo.getUsername());
					cValues.put("favicon", senderInfo.favicon);
					cValues.put("sendid", sender);
					cValues.put("utype", senderInfo.getUtype());
					cValues.put("content", content);
					cValues.put("sdate", CalendarUtils.getStringNowCalender());
					dbHelper.insert("im_message_content", cValues);
				}
				
			}
		}).execute();
	}

	
	
}
