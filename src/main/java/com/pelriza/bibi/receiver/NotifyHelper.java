/*
 * init must be called before showNotification, because it sets the context and the
 * NotificationManager. showNotification builds a chat Intent for the sender and posts one
 * notification that disappears when tapped. The application context is kept, not the caller's, so
 * the helper holds no screen.
 */
package com.pelriza.bibi.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelriza.bibi.R;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.entity.BBUserInfo;

/**
 * Posts the new-message notification described by an Intent's extras: "id", "title", "msg",
 * "haveSound", "haveShake" and "uid", the sender, whose chat a tap opens.
 */
public class NotifyHelper {
	private Context context;
	private NotificationManager manager;

	public void init(Context context) {
		this.context = context.getApplicationContext();
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void showNotification(Intent intent) {
		// Only sendid is set; the chat screen receives a peer whose other fields keep their
		// defaults.
		BBUserInfo sender = new BBUserInfo();
		sender.sendid = intent.getIntExtra("uid", 0);
		Intent chat = new Intent(context, UserMsgActivity.class);
		chat.putExtra(BBUserInfo.getPlaceitemname(), sender);
		// NEW_TASK is required because the activity is started from the application context, not
		// from an activity.
		chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Using the sender's id as the request code keeps one PendingIntent per peer.
		// FLAG_UPDATE_CURRENT replaces that PendingIntent's extras with the newest ones.
		PendingIntent pending = PendingIntent.getActivity(context, sender.sendid, chat,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// A bit mask: both settings on gives DEFAULT_SOUND | DEFAULT_VIBRATE, and neither gives 0,
		// a silent notification.
		int defaults = 0;
		if (intent.getBooleanExtra("haveSound", false)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (intent.getBooleanExtra("haveShake", false)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("msg"))
				.setTicker(intent.getStringExtra("msg"))
				.setDefaults(defaults)
				.setAutoCancel(true)
				.setContentIntent(pending)
				.build();
		// Posting with an id that is already showing replaces that notification. A missing "id"
		// extra falls back to 0.
		manager.notify(intent.getIntExtra("id", 0), notification);
	}
}
