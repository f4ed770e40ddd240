/*
 * Handler that the chat screen posts to; message 0 writes the open conversation's state through
 * the activity's dbHelper.
 */
package com.pelriza.bibi.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 follows a message from the open chat's peer by 500 ms, when the message has been
 * stored: the peer's messages are marked read and the conversation keeps the newest message.
 */
class MessageHandler extends Handler {
	final UserMsgActivity activity;

	MessageHandler(UserMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		if (msg.what == 0) {
			// The peer is identified by userInfo.sendid.
			activity.dbHelper.setPrivateMsgUnReadNum(activity.userInfo.sendid);
			activity.dbHelper.saveBBUserInfo(activity.userInfo);
		}
	}
}
