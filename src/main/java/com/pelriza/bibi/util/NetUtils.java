/*
 * Tracks whether the device has a network connection and restarts the instant-messaging connector
 * when connectivity comes back. registReceiver(true) first stores a state computed by
 * getNetworkState, then registers NetworkReceiver. The receiver's onReceive refreshes that same
 * static state on every connectivity broadcast. isConnected() without arguments only reads this
 * cached state, so it reports false until registReceiver(true) or a broadcast has run.
 */
package com.pelriza.bibi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.socket.SocketConnectionManager;

public class NetUtils {

    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_MOBILE = 1;
    public static final int NET_TYPE_WIFI = 2;
    public static final int NET_TYPE_OTHER = 3;

    /**
     * Cached NET_TYPE_* value shared by registReceiver, the receiver and isConnected(). It is -1
     * until first computed, and any value above zero means connected.
     */
    private static int mNetState = -1;
    /**
     * One static receiver instance, so the unregister call removes the same object that was
     * registered.
     */
    private static NetworkReceiver mReceiver = new NetworkReceiver();

    /**
     * 判断网络状态
     */
    public static boolean isConnected() {
        return mNetState > 0;
    }

    /**
     * 注册网络状态接收器
     */
    public static void registReceiver(Context context, boolean reg) {
        // Failures are swallowed here, for example when unregistering a receiver that was never
        // registered.
        try {
            if (reg) {
                //第一次取当前网络
                mNetState = getNetworkState(context);
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                // Registered on the application context so it is not tied to the lifetime of the
                // passed component. Unregistering uses the same context.
                context.getApplicationContext().registerReceiver(mReceiver, filter);
            } else {
                context.getApplicationContext().unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {

        }
    }


    /**
     * 判断是否有网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Scans every known network rather than only the active one, and returns true as soon as
        // any of them reports CONNECTED.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获得网络连接类型
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // An active mobile network gives 1 and active Wi-Fi gives 2. Any other case, such as an
        // active Ethernet network or no active network, falls through to the full scan: it gives 3
        // if any network is connected, otherwise 0.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NET_TYPE_MOBILE;
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_TYPE_WIFI;
        } else if (isConnected(context)) {
            return NET_TYPE_OTHER;
        }
        return NET_TYPE_NONE;
    }


    /**
     * Receiver接收网络变化
     */
    public static class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mNetState = NetUtils.getNetworkState(context);
            if (mNetState > 0) {
                // Reconnects only when a user is logged in and the socket is down, so repeated
                // broadcasts while already connected start nothing.
                if (HiPigApp.appState.isLoggedIn() && !SocketConnectionManager.getInstance().isConnected()) {
                    ULogger.d("网络监听重新连接即时通讯");
                    HiPigApp.instance.startConnector();
                }
            }
        }
    }
}
