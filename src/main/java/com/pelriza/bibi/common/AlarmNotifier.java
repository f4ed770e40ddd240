package com.pelriza.bibi.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;

import com.pelriza.bibi.R;
import com.pelriza.bibi.util.SoundManager;

/**
 * 警报发送者。通过声音、震动等手段通知用户某些重要事件。
 */
public class AlarmNotifier {

    public static final String KEY_ALARM_TYPE = "alarm_type";
    public static final String KEY_ALARM = "alarm";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_VIBRATE = 1;//震动
    public static final int TYPE_SOUND = 2;//播放声音
    public static final int TYPE_NOTIFY = 3;//通知灯

    private NotificationManager notificationManager;

    private static AlarmNotifier instance;
    private AlarmNotifier() {

    }

    public static final AlarmNotifier getInstance() {
        if (instance == null) {
            instance = new AlarmNotifier();
        }

        return instance;
    }

    /**
     * All alarm settings live in the "share" preferences file. commit() writes synchronously.
     */
    public void setAlarmEnabled(boolean enabled) {
        SharedPreferences prefs = HiPigApp.instance.getSharedPreferences(
                "share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_ALARM, enabled);
        editor.commit();
    }

    public boolean isAlarmEnabled() {
        SharedPreferences prefs = HiPigApp.instance.getSharedPreferences(
                "share", Context.MODE_PRIVATE);
        // Alarms count as enabled when the setting was never saved.
        return prefs.getBoolean(KEY_ALARM, true);
    }

    public void setAlarmType(int type) {
        SharedPreferences prefs = HiPigApp.instance.getSharedPreferences(
                "share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_ALARM_TYPE, type);
        editor.commit();
    }

    public int getAlarmType() {
        SharedPreferences prefs = HiPigApp.instance.getSharedPreferences(
                "share", Context.MODE_PRIVATE);
        // Defaults to 0 (TYPE_NONE), so playAlarm does nothing until a type is saved, even though
        // alarms default to enabled.
        return prefs.getInt(KEY_ALARM_TYPE,0);
    }

    /**
     * Plays exactly one kind of alert. An unknown type falls to default and does nothing.
     */
    public void playAlarm() {
        // 如果开启了提醒
        if (getInstance().isAlarmEnabled()) {
            switch (getInstance().getAlarmType()) {
                case TYPE_VIBRATE:
                    vibrate();
                    break;
                case TYPE_SOUND:
                    playSound();
                    break;
                case TYPE_NOTIFY:
                    showNotification();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 震动提示
     */
    private void vibrate(){
        Vibrator vibrator = (Vibrator) HiPigApp.instance.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 2000 ms, i.e. 2 seconds.
        vibrator.vibrate(2000);
    }


    private void playSound() {
        // A new SoundManager is built on every call, with the beep registered under id 1.
        SoundManager soundManager = new SoundManager();
        soundManager.initSounds(HiPigApp.instance);
        soundManager.addSound(1, R.raw.beep);
        soundManager.playSound(1);
    }

    /**
     * 通过通知灯提示
     */
    private void showNotification() {
        Context context = HiPigApp.instance;
        // The manager is fetched once and reused on later calls.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.ledARGB = Color.GREEN;
        // 1 ms on with 0 ms off keeps the LED lit steadily instead of blinking.
        notification.ledOnMS = 1;
        notification.ledOffMS = 0;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        // An empty intent with request code 0 only fills the required PendingIntent slot.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 0);

        notification.setLatestEventInfo(context, null, null, pendingIntent);
        // Uses TYPE_NOTIFY (3) as the notification id, so each call replaces the previous light
        // notification instead of adding another.
        notificationManager.notify(TYPE_NOTIFY, notification);
    }
}
