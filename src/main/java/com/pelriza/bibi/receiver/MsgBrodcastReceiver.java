/*
 * Each broadcast opens a new DBHelper and dispatches on the "order" extra; orders it does not
 * know, such as baseinfo, are ignored. For ReceiveMsg, the message is stored and its sender's
 * inbox row is rewritten with a short preview. The unread count on MainTabActivity is refreshed
 * before any notification is posted. A sender with no stored row triggers a user/baseinfo request,
 * and SenderInfoCallback fills in the name and avatar later. chatScreens is a shared static
 * counter that chat screens must raise and lower themselves.
 */
package com.pelriza.bibi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.OrderMsgInfo;
import com.pelriza.bibi.entity.PrivateMsgInfo;
import com.pelriza.bibi.entity.ResultInfo;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.util.DBHelper;
import com.pelriza.bibi.util.SharedPreferencesUtil;

/**
 * Receives what the chat connection re-broadcasts on ACTION (extra "order": ReceiveMsg, OrderChat,
 * Result, ...) and keeps it: a new private message goes into the chat history as unread and
 * updates its conversation (a sender not met before is looked up), order messages are stored,
 * acknowledgements mark the message sent. While no chat screen is open, a new message is also
 * notified as the settings allow; an open chat screen does that itself.
 */
public class MsgBrodcastReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.pelriza.bibi.receiver.msg";
	/**
	 * The chat screens alive now (each counts itself in while it exists).
	 */
	public static int chatScreens = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String order = intent.getStringExtra("order");
		DBHelper dbHelper = new DBHelper(context);
		if ("ReceiveMsg".equals(order)) {
			PrivateMsgInfo msg = (PrivateMsgInfo) intent.getSerializableExtra("PrivateMsg");
			// uniq removes duplicates: a message delivered twice is stored, counted and notified
			// only once. A missing extra is dropped as well.
			if (msg == null || dbHelper.hasPriviteByUniq(msg.uniq)) {
				return;
			}
			dbHelper.savePrivateMsg(msg);
			BBUserInfo sender = dbHelper.getBBUserInfo(msg.sendId);
			// If the returned row's sendid differs from the message's sendId, as a fresh
			// BBUserInfo's default 0 would, the sender counts as not yet known. Example: a stored
			// 0 against sendId 42 makes known false.
			boolean known = sender.sendid == msg.sendId;
			sender.sendid = msg.sendId;
			sender.time = msg.createTime;
			sender.content = msg.content;
			// Preview labels for the inbox. Unlike notifyMessage, which checks for audio, this
			// code labels every type other than img, map and text as voice.
			if (msg.contentType.equals("img")) {
				sender.content = "图片";
			} else if (msg.contentType.equals("map")) {
				sender.content = "位置分享";
			} else if (!msg.contentType.equals("text")) {
				sender.content = "语音";
			}
			// The row is saved before any lookup, so the conversation is already in the table even
			// if the baseinfo request fails.
			dbHelper.saveBBUserInfo(sender);
			// The lookup runs only for a new sender and never for sendId 28. The callback receives
			// the same sender object that was just saved and updates it in place.
			if (!known && msg.sendId != 28) {
				new MemberRequest(context).getBaseInfo(msg.sendId)
						.setCallback(new SenderInfoCallback(context, sender)).execute();
			}
			// The shared unread count is refreshed on every new message, even when no notification
			// follows.
			MainTabActivity.unreadPrivateMsgCount = dbHelper.quryPrivateMsgUnReadNum(0);
			// A notification needs both conditions: no chat screen counted in chatScreens, and
			// notifications switched on in the settings.
			if (chatScreens == 0 && SharedPreferencesUtil.getInstance().getNotifySetting()) {
				notifyMessage(context, dbHelper, msg);
			}
		} else if ("OrderChat".equals(order)) {
			OrderMsgInfo orderMsg = (OrderMsgInfo) intent.getSerializableExtra("OrderMsgInfo");
			if (orderMsg != null) {
				dbHelper.saveOrderMsgInfo(orderMsg);
			}
		} else if ("Result".equals(order)) {
			ResultInfo result = (ResultInfo) intent.getSerializableExtra("ResultInfo");
			// An empty Unique is skipped. A non-empty one is applied to both the private and the
			// order tables, because an acknowledgement does not say which kind of message it
			// belongs to.
			if (result != null && !result.Unique.equals("")) {
				dbHelper.updatePrivateMsgInfoByUniq(result.Unique);
				dbHelper.updateOrderMsgInfoByUniq(result.Unique);
			}
		}
	}

	private void notifyMessage(Context context, DBHelper dbHelper, PrivateMsgInfo msg) {
		Intent notice = new Intent();
		// A fixed id of 130, so each new message notification replaces the previous one instead of
		// stacking.
		notice.putExtra("id", 130);
		notice.putExtra("title", "私信消息");
		String text = msg.content;
		if (msg.contentType.equals("img")) {
			text = "图片消息";
		} else if (msg.contentType.equals("map")) {
			text = "位置分享";
		} else if (msg.contentType.equals("audio")) {
			text = "语音消息";
		}
		// With fewer than two unread messages, the notification shows this message's own text.
		// Otherwise it shows a count, for example 3 gives 您有3条未读消息.
		int count = dbHelper.quryPrivateMsgUnReadNum(-1);
		notice.putExtra("msg", count < 2 ? text : "您有" + count + "条未读消息");
		// Sound and vibration follow the user's settings as they are when the notification is
		// posted.
		notice.putExtra("haveSound", SharedPreferencesUtil.getInstance().getSoundSetting());
		notice.putExtra("haveShake", SharedPreferencesUtil.getInstance().getVibrateSetting());
		notice.putExtra("uid", msg.sendId);
		NotifyHelper helper = new NotifyHelper();
		helper.init(context);
		helper.showNotification(notice);
	}
}
