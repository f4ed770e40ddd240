package com.pelriza.bibi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Stays registered, so every timeout broadcast stops the timer and shows the toast again.
 */
class ConnectTimeoutReceiver extends BroadcastReceiver {

    final HiPigApp app;

    ConnectTimeoutReceiver(HiPigApp hiPigApp) {
        app = hiPigApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.cancelTimer();//关闭定时器
            Toast.makeText(HiPigApp.instance, "A连接超时,请重新登录!",
                    Toast.LENGTH_SHORT).show();
    }
}
