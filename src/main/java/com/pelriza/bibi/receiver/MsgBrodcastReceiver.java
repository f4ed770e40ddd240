package com.pelriza.bibi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives what the chat connection re-broadcasts on ACTION (extra "order": ReceiveMsg, OrderChat,
 * Result, ...).
 */
public class MsgBrodcastReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.pelriza.bibi.receiver.msg";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
