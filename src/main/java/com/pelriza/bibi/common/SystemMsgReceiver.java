package com.pelriza.bibi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelriza.bibi.util.Logger;

/**
 * One-shot receiver. It unregisters itself after the first broadcast, so later broadcasts are not
 * seen.
 */
class SystemMsgReceiver extends BroadcastReceiver {

    final HiPigApp app;

    SystemMsgReceiver(HiPigApp hiPigApp) {
        app = hiPigApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int[] values = intent.getIntArrayExtra(Constants.EXTRA_MSG);
        // A missing extra leaves the previous resultSlots in place.
        if (values != null) {
            HiPigApp.appState.resultSlots = values;
        }else{
            Logger.i("tag","HiPigApp.init().init-->获取系统广播出错");
        }
        app.unregisterReceiver(SystemMsgReceiver.this);
    }
}
