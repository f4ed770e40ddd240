/*
 * Keeps one shared chat connection and turns app actions into JSON orders written to it.
 * openSocket starts an asynchronous connect. A finished connect logs in and starts a heartbeat
 * timer, errors trigger up to five reconnects, and incoming text is split into single JSON objects
 * for the listener. retryCount and heartbeatTimer are the state these paths share.
 */
package com.pelriza.bibi.socket;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.OrderItem;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.request.NetBuilder;
import com.pelriza.bibi.util.DES3;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.ULogger;

import java.io.UnsupportedEncodingException;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket 操作连接管理类
 */
public class SocketConnectionManager implements SocketCallback2 {

	/**
	 * Host and port can be overridden by the bibi.chat.host and bibi.chat.port system properties,
	 * which are read once when the class loads.
	 */
	private static final  String serverAddress = System.getProperty("bibi.chat.host", "203.0.113.10");
	private static final int serverPort = Integer.getInteger("bibi.chat.port", 9001);
	private NioSocket socket = null;
	private static SocketConnectionManager instance = null;
	private SocketCallback listener = null;
	private Timer heartbeatTimer = null;
	/**
	 * 120000 ms, the period between Connect orders sent by HeartbeatTask.
	 */
	private final long heartbeatInterval = 1000 * 60 * 2;
	/**
	 * Counts reconnect attempts in a row made by onError; it goes back to zero when a connect
	 * finishes or when isConnected sees a live channel.
	 */
	private int retryCount = 0;

	private SocketConnectionManager() {
		socket = new NioSocket();
		socket.setListener(this);
	}

	public static SocketConnectionManager getInstance() {
		if (instance == null) {
			instance = new SocketConnectionManager();
		}
		return instance;
	}

	public void setListener(SocketCallback listener) {
		this.listener = listener;
	}

	public SocketCallback getListener() {
		return this.listener;
	}

	public void openSocket() {
		ULogger.d("SocketConnectionManager openSocket");
		// A connection still being made is not started over (the service opens on create and again
		// on its start command).
		if (socket.isChannelConnected() == false && !socket.isConnecting()) {
			socket.closeChannel();
			socket.connectAsync(serverAddress, serverPort);
		}
	}

	public boolean isConnected() {
		if (socket.isChannelConnected()) {
			// Side effect: seeing a live channel also restores the reconnect budget that onError
			// uses.
			retryCount = 0;
		}
		return socket.isChannelConnected();
	}

	public void closeSocket() {
		socket.closeChannel();
		stopHeartbeat();
	}

	public void login() {
		StringBuffer sb = new StringBuffer();
		// The token before encryption is the stored value, a plus sign and the current Unix time
		// in seconds, e.g. stored "abc" at 12345678 ms gives "abc+12345".
		sb.append(SharedPreferencesUtil.getInstance().readDES());
		sb.append("+");
		sb.append((System.currentTimeMillis()) / 1000);
		String token = sb.toString();
		sb = null;
		// This is left unchanged if encryption throws, and the Login order below is sent
		// regardless.
		String desToken = "";
		try {
			desToken = DES3.encrypt(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULogger.d("Socket ULoggerin");
		send("{\"Order\":\"Login\",\"Unique\":\"login\",\"Parameter\":{\"Token\":\"" + desToken
				+ "\",\"ClientType\":\"android\"}}");
	}

	public void updateActivityName(int partyID, String activityName) {
		ULogger.i("Socket" + " ParyID:" + partyID + "被更新");
		// activityName is escaped and quoted by JSONObject.quote, while partyID goes in as a bare
		// JSON number.
		send("{\"Order\":\"UpdateTalk\",\"Parameter\":{\"ActivityId\":" + partyID + ",\"ActivityName\":" + JSONObject.quote(activityName) + "}}");
	}

	final void sendConnectOrder() {
		send("{\"Order\":\"Connect\",\"Parameter\":{}}");
	}

	public void sendUpdateMsg(int receiver) {
		ULogger.d("Socket UpdateMsg");
		String msg = "{\"Order\":\"UpdateMsg\",\"Parameter\":{\"Type\":\"private\",\"Receiver\":" + receiver + "}}";
		ULogger.e("Socket：  " + msg);
		send(msg);
	}

	/**
	 * 发送JSON格式的字符串
	 */
	public void sendRaw(String jsonStr) {
		ULogger.e("ResultMsg：  " + jsonStr);
		send(jsonStr);
	}

	public void startHeartbeat() {
		// Only one timer exists at a time, so repeated connects do not stack heartbeats. The first
		// Connect order goes out 15 s after start and then one every 2 minutes, on a daemon
		// thread.
		if (heartbeatTimer == null) {
			heartbeatTimer = new Timer(true);
			heartbeatTimer.scheduleAtFixedRate(new HeartbeatTask(this), 15000, heartbeatInterval);
		}
	}

	public void stopHeartbeat() {
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			// A cancelled Timer cannot be scheduled again, so it is dropped to let startHeartbeat
			// build a new one.
			heartbeatTimer = null;
		}
	}

	public void sendOrderChat(OrderItem orderINfo, String contentType,String content,long viewTime,String uniq) {
		JSONObject json = new JSONObject();
		try {
			json.put("Order", "OrderChat");
			json.put("Unique", uniq);
			JSONObject params = new JSONObject();
			params.put("Receiver", orderINfo.uid);
			params.put("OrderId", orderINfo.oid);
			params.put("Status", 0);
			params.put("ContentType", contentType);
			params.put("ViewTime", viewTime);
			params.put("CowryId", orderINfo.cid);
			params.put("Value", StringUtils.StringToDouble(orderINfo.price));
				// Encodes content with the platform default charset and decodes it as UTF-8, which
				// leaves it unchanged only when the default charset is UTF-8.
				try {
					params.put("Content", new String(content.getBytes(),  
							"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
			json.put("Parameter", params);
		} catch (JSONException je) {
			ULogger.e("" + je);
		}
		send(json.toString());
	}

	public void sendOrderModify(OrderItem orderINfo, String operation, double price, int cowryId, String content, String uniq) {
		JSONObject json = new JSONObject();
		try {
			json.put("Order", "OrderModify");
			json.put("Unique", uniq);
			JSONObject params = new JSONObject();
			// Unlike sendOrderChat, the receiver here comes from reseverid rather than uid.
			params.put("Receiver", orderINfo.reseverid);
			params.put("OrderId", orderINfo.oid);
			params.put("Operation", operation);
			params.put("CowryId", cowryId);
			params.put("Value", price);
			params.put("Content", content);
			json.put("Parameter", params);
		} catch (Exception e) {
			ULogger.e(e);
		}
		send(json.toString());
	}

	public void sendPrivateMsg(PrivateMsgInfo pmi) {
		JSONObject json = new JSONObject();
		try {
			json.put("Order", "ReceiveMsg");
			json.put("Unique", pmi.uniq);
			JSONObject params = new JSONObject();
			params.put("Receiver", pmi.receiver);
			params.put("Type", pmi.type);
			params.put("ObjectId", pmi.objectId);
			params.put("ContentType",pmi.contentType);
			params.put("ViewTime", pmi.viewTime);
			params.put("Content", pmi.content);
			json.put("Parameter", params);
		} catch (JSONException je) {
			ULogger.e("" + je);
		}
		send(json.toString());
	}

	private void send(String msg) {
		ULogger.d("发送的数据:" + msg);
		socket.writeText(msg);
	}

	@Override
	public void onError(String msg) {
		ULogger.d("SocketConnectionManager 即时聊天已断开连接");
		// The connecting flag is cleared first because openSocket will not start while it is set.
		// Reconnects run at most five times in a row and only while the network is up; at
		// retryCount 5 nothing happens until a finished connect resets it.
		socket.setConnecting(false);
		if (retryCount < 5 && NetBuilder.isNetworkAvailable(HiPigApp.instance)) {
			retryCount++;
			closeSocket();
			openSocket();
		}
	}

	@Override
	public void onMessage(String msg) {
		ULogger.d("SocketConnectionManager msg:" + msg);
		try {
			if (listener != null) {
				// The "closeSocket" text is forwarded unchanged and anything else is split into
				// single objects. Messages are dropped while no listener is set.
				if (!msg.equals("closeSocket")) {
					// several JSON objects may arrive glued together as "}{"
					String[] result = msg.split("\\}\\{");
					for (int i = 0; i < result.length; i++) {
						// Trace: {"a":1}{"b":2}{"c":3} splits into {"a":1, "b":2 and "c":3}. The
						// first piece gets its closing brace back, middle pieces get both braces
						// and the last gets an opening brace. A single object gives one piece,
						// which is passed on unchanged.
						if (i==0) {
							String first = result.length > 1 ? result[i]+"}" : result[i];
							System.out.println(first);
							listener.onMessage(first);
						}else if(i>0&&i<result.length-1){
							System.out.println("{"+result[i]+"}");
							listener.onMessage("{"+result[i]+"}");
						}else if(i==result.length-1){
							System.out.println("{"+result[i]);
							listener.onMessage("{"+result[i]);
						}
					}
				} else {
					listener.onMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionChanged(boolean isConnecting) {
		// false means the connect attempt has finished, so the session logs in and starts the
		// heartbeat; true only logs.
		if (!isConnecting) {
			retryCount = 0;
			login();
			startHeartbeat();
		} else {
			ULogger.d("Socket连接中");
		}
	}
}
