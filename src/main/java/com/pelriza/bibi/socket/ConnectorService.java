/*
 * Runs as a sticky Android service that keeps the chat socket alive through the shared
 * SocketConnectionManager and turns its callbacks into broadcasts on MsgBrodcastReceiver.ACTION,
 * limited to this app's package. Start requests reload the saved auto-login state and then open
 * the socket, either because no listener is set yet or because the user is logged in. Connectivity
 * changes reopen it only when no listener is set. Incoming text arrives in onMessage as JSON and
 * is dispatched by its Order field into OrderMsgInfo, PrivateMsgInfo or ResultInfo objects, each
 * broadcast with an "order" extra. The static replyReceived flag is shared with NioSocket, which
 * clears it on each write and reports a timeout unless a Result sets it again.
 */
package com.pelriza.bibi.socket;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.OrderMsgInfo;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.entity.ResultInfo;
import com.pelriza.bibi.receiver.MsgBrodcastReceiver;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ULogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectorService extends Service implements
		SocketCallback {
	SocketConnector sessionHandle = null;
	ConnectivityReceiver connectivityReceiver;
	MsgBrodcastReceiver msgReceiver;
	/**
	 * Static so release() can reach it; release() sets it to null and the next start method
	 * fetches it again from getInstance.
	 */
	static SocketConnectionManager connectorManager = null;      //socket重连管理类,控制连接与重连
	/**
	 * NioSocket.writeData sets this to false before each write, and onMessage sets it back to true
	 * when a Result order arrives; NioSocket's TimeoutTimer reads it to decide whether to report
	 * "timeout".
	 */
	public static boolean replyReceived = true;
	/**
	 * Together with TICK_MS this gives NioSocket's reply timer a 15 s limit that is checked once
	 * per second, so a reply that arrives is noticed within about a second.
	 */
	public static final int TIMEOUT_MS = 15000;
	public static final int TICK_MS = 1000;
	
	int failCount = 0;


	public ConnectorService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// The listener is set before any open so the first connection callbacks reach this
		// service. Here the socket opens only if a login state is already present, because
		// loadAutoLogin is called only from the start methods.
		connectorManager = SocketConnectionManager.getInstance();
		connectivityReceiver = new ConnectivityReceiver();
		msgReceiver = new MsgBrodcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered once per service instance, here in onCreate, and unregistered in onDestroy.
		registerReceiver(connectivityReceiver, filter);

		connectorManager.setListener(this);
		if (HiPigApp.appState.isLoggedIn()) {
			ULogger.e("" + HiPigApp.appState.isLoggedIn());
			connectorManager.openSocket();
		}
		super.onCreate();
	}
	/**
	 * Reads the stored member array by position: 0 uid, 1 name, 2 password (kept empty), 3 third-party
	 * id, 4 third-party type. Fewer than five entries, or a non-numeric entry 0 or 4, throws before the
	 * member is assigned. The caller's catch then leaves the login state unchanged.
	 */
	private void loadAutoLogin() {
		boolean isCheckAuto = SharedPreferencesUtil.getInstance().isCheckAuto();
		 if(isCheckAuto){
    		 String[] memberstr = SharedPreferencesUtil.getInstance().getMember();
    		 // A null or empty array counts as logged out, the same as having auto-login off. For
    		 // example {"42","name","","","0"} gives uid 42 and thridType 0.
    		 if(memberstr != null && memberstr.length >0){
    			 MemberInfo member = new MemberInfo();
    			 member.uid = Integer.parseInt(memberstr[0]);
    			 member.memberName = memberstr[1];
    			 member.password = memberstr[2];
    			 member.thridId = memberstr[3] ;
    			 member.thridType = Integer.parseInt(memberstr[4]);
    			 HiPigApp.appState.memberInfo = member;
    			 HiPigApp.appState.setLoggedIn(true);
    		 }else {
    			 HiPigApp.appState.setLoggedIn(false);
    		 }
    	 }else {
    		 HiPigApp.appState.setLoggedIn(false);
    	 }
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		ULogger.d("ConnectorService onStart");
		
		// Receiver registration and auto-login share one try. An exception from either skips the
		// rest silently, and the connection step below still runs with the previous login state.
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(MsgBrodcastReceiver.ACTION);
			registerReceiver(msgReceiver, filter);
			loadAutoLogin();
		}catch (Exception ex){
			
		}
		
		if (connectorManager == null) {
			connectorManager = SocketConnectionManager.getInstance();
		}
		
		
		// With no listener yet, the socket opens whether or not the user is logged in. Once a
		// listener exists, each start reopens it only while logged in.
		if (connectorManager.getListener() == null) {
			
			connectorManager.setListener(this);
			connectorManager.openSocket();
		}else if(HiPigApp.appState.isLoggedIn()){
			ULogger.e(""+HiPigApp.appState.isLoggedIn());
			connectorManager.openSocket();
		}
		
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ULogger.d("onStartCommand start");
		
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(MsgBrodcastReceiver.ACTION);
			registerReceiver(msgReceiver, filter);
			loadAutoLogin();
			
		} catch (Exception ex){
			ex.printStackTrace();
		}
		
		if (connectorManager == null) {
			connectorManager = SocketConnectionManager.getInstance();
		}
		
		if (connectorManager.getListener() == null) {
			connectorManager.setListener(this);
			connectorManager.openSocket();
		}else if(HiPigApp.appState.isLoggedIn()){
			ULogger.e(""+HiPigApp.appState.isLoggedIn());
			connectorManager.openSocket();
		}
		// START_STICKY asks the system to recreate the service after its process is killed.
		return ConnectorService.START_STICKY;
	}
	

	/**
	 * Static, so it can be called without the service instance. The manager is closed and dropped
	 * so that the next start takes it again from getInstance.
	 */
	public static void release(){
		if(connectorManager != null){
			connectorManager.closeSocket();  //关闭socket连接
		}
		connectorManager = null;
	}
	Notification statusNotification;
	
	Notification foregroundNotification;
	@Override
	public void onDestroy() {
		super.onDestroy();
		ULogger.d("ConnectorService onDestory");
		release();
		
			try {
				unregisterReceiver(msgReceiver);
				unregisterReceiver(connectivityReceiver);
			}catch (Exception e){
			e.printStackTrace();	
			}
			// The service starts itself again right after its teardown, so stopping it leads to a
			// new instance and a new onCreate.
			Intent localIntent = new Intent();
			localIntent.setClass(this, ConnectorService.class);
			startService(localIntent);

	}

	@Override
	public void onClosed(String exception) {
		ULogger.d("ConnectorService onClose " + exception);
		// The close is passed on to receivers only as the "close" order. The exception text is
		// only logged.
		sendOrderBroadcast("close");
		
	}

	@Override
	public void onCreated(String createType) {
		ULogger.d("ConnectorService onCreate " + createType);
			
	}

	@Override
	public void onSucceeded(String message) {
		ULogger.d("ConnectorService onSuccess " + message);
		sendOrderBroadcast("success");
		
	}

	
	/**
	 * setPackage limits delivery to this app's own receivers. The receivers tell the event apart
	 * by the "order" extra.
	 */
	private void sendOrderBroadcast(String order){
		Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra("order", order);
		sendBroadcast(intent);
	}
	@Override
	public void onFailed(String message) {
		ULogger.d("ConnectorService onFail " + message);
		// Only the failure code "2" is broadcast: the code goes under "PrivateMsg" and the
		// chat-closed text goes in "order". Other codes are only logged.
		if(message.equals("2")){
			Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
			intent.setPackage(getPackageName());
			intent.putExtra("PrivateMsg", message);
			intent.putExtra("order", "即时聊天已关闭");
			sendBroadcast(intent);
		}
			
		
	}

	@Override
	public void onMessage(String msg) {
		
		ULogger.d("ConnectorService msg:" + msg);
		// "closeSocket" comes from NioSocket.closeChannel and is not JSON, so it skips parsing
		// altogether.
		boolean isClose = msg.equals("closeSocket") ? true : false ;
		
		try {
			if(!isClose){
				JSONObject jsonObj = new JSONObject(msg);
				String order = jsonObj.getString("Order");
				String uniq = "";
				// Unique is optional. When it is missing the value stays "", and handlePrivateMsg
				// then sends no acknowledgement.
				try{
					uniq = jsonObj.getString("Unique");
				}catch(Exception e){
					
				}
				
				// Parameter is required. When it is missing the outer catch swallows the error and
				// nothing is dispatched, not even a Result, so replyReceived stays false.
				JSONObject parameter = jsonObj.getJSONObject("Parameter");
				if(order.equals("OrderChat")){
					handleOrderChat(parameter, uniq, order);
				}else if(order.equals("ReceiveMsg")){
					handlePrivateMsg(parameter,uniq, order);
				}
				// This is a separate if, not part of the chain above. Result is the only order
				// that sets replyReceived, and it does so after its broadcast.
				if(order.equals("Result")){
					handleResult(parameter, uniq, order);
					replyReceived = true;
				}
				
			}
			
		} catch (Exception e) {	
			e.printStackTrace();		
		}
		
	}
	
	/**
	 * Builds the acknowledgement text. For example ("Result",0,"","u1") yields an object with
	 * Order "Result", Unique "u1" and Parameter {code 0, info ""}. If put fails, the partly filled
	 * object is still returned.
	 */
	private String response(String order,int code,String info,String uniq){
		JSONObject parameter = new JSONObject() ;
		JSONObject jsnobj = new JSONObject();
		try {
			jsnobj.put("Order",order);
			jsnobj.put("Unique",uniq);
			parameter.put("code",code);
			parameter.put("info",info);
			jsnobj.put("Parameter",parameter);			
		} catch (Exception e) {
			ULogger.e(e);
		}
		return jsnobj.toString();
	}

	
	@Override
	public void onStateChanged(boolean isConneting) {
		
	}
	
	
	
	/**
	 * Every field read here is required. A missing one throws to onMessage, and then neither the
	 * acknowledgement nor the broadcast is sent. Needs HiPigApp.appState.memberInfo to be set.
	 */
	private void handlePrivateMsg(JSONObject parameter,String uniq,String order) throws JSONException{
		PrivateMsgInfo privateMsgInfo = new PrivateMsgInfo();
		privateMsgInfo.content = parameter.getString("Content");
		privateMsgInfo.contentType = parameter.getString("ContentType");
		privateMsgInfo.objectId = parameter.getInt("ObjectId");
		privateMsgInfo.sendId = parameter.getInt("Sender");
		privateMsgInfo.type = parameter.getString("Type");
		privateMsgInfo.viewTime = parameter.getInt("ViewTime");
		privateMsgInfo.isRead = 0 ;
		privateMsgInfo.uid = privateMsgInfo.sendId;
		privateMsgInfo.receiver = HiPigApp.appState.memberInfo.uid;
		privateMsgInfo.createTime = CalendarUtils.getStringToCalenders(parameter.getString("Created"));
		privateMsgInfo.uniq = uniq;
		ULogger.d("接受到的私信消息对象：" +privateMsgInfo.toString());
		// The acknowledgement goes out before the broadcast, and only for a non-empty Unique while
		// a manager exists. A message without Unique is broadcast but not acknowledged.
		if(connectorManager!=null && !privateMsgInfo.uniq.equals(""))
		connectorManager.sendRaw(response("Result",0 ,"", privateMsgInfo.uniq));
		broadcastPrivateMsg(privateMsgInfo,order);
	}
	
	/**
	 * Code and Info are optional and default to 0 and "". Because those failures are caught here,
	 * a parsed Result is always broadcast.
	 */
	private void handleResult(JSONObject parameter,String uniq,String order){
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.Unique = uniq;
		try {
			resultInfo.code = parameter.getInt("Code");
		} catch (JSONException e) {	
			resultInfo.code = 0;
		}
		try {
			resultInfo.info = parameter.getString("Info");
		} catch (JSONException e) {
			resultInfo.info ="";
		}
		try {
			resultInfo.Unique = uniq;
		} catch (Exception e) {
			resultInfo.Unique = "heart";
		}
		ULogger.d("Rsulte Info:" + resultInfo.toString());
		broadcastResult(resultInfo,order);
	}
 	
	
	/**
	 * Every field is required except Value, which defaults to 0. Unlike private messages, no
	 * acknowledgement is sent back.
	 */
	private void handleOrderChat(JSONObject parameter,String uniq,String order) throws JSONException{
		OrderMsgInfo orderMsgInfo = new OrderMsgInfo();
		orderMsgInfo.content = parameter.getString("Content");
		orderMsgInfo.contentType = parameter.getString("ContentType");
		orderMsgInfo.createTime = CalendarUtils.getStringToCalenders(parameter.getString("Created"));
		orderMsgInfo.orderId = parameter.getInt("OrderId");
		orderMsgInfo.senderId = parameter.getInt("Sender");
		orderMsgInfo.viewTime = parameter.getInt("ViewTime");
		orderMsgInfo.isRead = 0 ;
		orderMsgInfo.reciverId = HiPigApp.appState.memberInfo.uid;
		orderMsgInfo.uniq = uniq;
		orderMsgInfo.operation = parameter.getString("Operation");
		try {
			orderMsgInfo.value = parameter.getDouble("Value");
		} catch(Exception e){
			orderMsgInfo.value = 0;
		}
		ULogger.d("接受到的订单消息对象：" + orderMsgInfo.toString());
		
		broadcastOrderMsg(orderMsgInfo,order);
	}
	
	
	/**
	 * Receivers find the payload under "OrderMsgInfo", "ResultInfo" or "PrivateMsg", matched to
	 * the "order" extra.
	 */
	private void broadcastOrderMsg(OrderMsgInfo orderMsgInfo,String order){
		Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra("OrderMsgInfo", orderMsgInfo);
		intent.putExtra("order", order);
		sendBroadcast(intent);
	}
	
	
	private void broadcastResult(ResultInfo resultInfo,String order){
		ULogger.e("sendBrodcastReceiver：" +resultInfo.toString());
		Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra("ResultInfo", resultInfo);
		intent.putExtra("order", order);
		sendBroadcast(intent);
	}

	private void broadcastPrivateMsg(PrivateMsgInfo privateMsgInfo,String order){
		Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra("PrivateMsg", privateMsgInfo);
		intent.putExtra("order", order);
		sendBroadcast(intent);
	}
	
	
	/**
	 * stau stays 0 only when the mobile network is connected and wifi is not. For example, wifi
	 * down with mobile up gives 0 and no reconnect; wifi down with no mobile network gives 1.
	 */
	private class ConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // null without wifi
			NetworkInfo.State wifiState = wifi == null ? null : wifi.getState();
			int stau = 0;
			if (NetworkInfo.State.CONNECTED == wifiState) {
				stau = 1;
			}
			NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // null without a mobile radio
			NetworkInfo.State mobileState = mobile == null ? null : mobile.getState();
			// when mobile is connected the wifi state decides
			if (NetworkInfo.State.CONNECTED != mobileState) {
				stau = 1;
			}
			
			// A reconnect needs an existing manager that reports no connection and has no
			// listener. Once the listener is set here, later broadcasts skip the open.
			if (connectorManager != null && stau != 0 && !connectorManager.isConnected()) {
				ULogger.d("Service Recriver");
				if (connectorManager.getListener() == null) {
					connectorManager.setListener(ConnectorService.this);
					connectorManager.openSocket();
				}
			}
		}
	}

}
