/*
 * Shares the BBUserInfo object that MsgBrodcastReceiver has just saved. On success, the nickname
 * and favicon from the reply overwrite that object, DBHelper.updateBBUserName stores it, and a
 * broadcast limited to this package tells the screens to reload. A failure is only logged, and the
 * row stays without a name.
 */
package com.pelriza.bibi.receiver;

import android.content.Context;
import android.content.Intent;

import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.ULogger;

import org.json.JSONObject;

/**
 * Names a conversation with a sender not met before (user/baseinfo), then tells the screens on
 * MsgBrodcastReceiver.ACTION (order "baseinfo") so that the inbox shows it.
 */
class SenderInfoCallback implements ResultCallback {
	private final Context context;
	private final BBUserInfo sender;

	SenderInfoCallback(Context context, BBUserInfo sender) {
		this.context = context;
		this.sender = sender;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		ULogger.e("user/baseinfo " + sender.sendid + ": " + errMsg);
	}

	@Override
	public boolean onResponse(int requestCode, Object response) {
		// The response is cast to JSONObject. optString returns empty text for a missing key, so
		// the name and avatar are never set to null.
		JSONObject json = (JSONObject) response;
		sender.nickname = json.optString("nickname");
		sender.img = json.optString("favicon");
		new DBHelper(context).updateBBUserName(sender);
		Intent intent = new Intent(MsgBrodcastReceiver.ACTION);
		// setPackage keeps the broadcast inside this app. MsgBrodcastReceiver itself ignores the
		// baseinfo order, so only screens that listen for it react.
		intent.setPackage(context.getPackageName());
		intent.putExtra("order", "baseinfo");
		context.sendBroadcast(intent);
		return false;
	}
}
