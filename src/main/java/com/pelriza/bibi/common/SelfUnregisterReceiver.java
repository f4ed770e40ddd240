package com.pelriza.bibi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Does nothing except unregister itself on the first broadcast it receives.
 */
class SelfUnregisterReceiver extends BroadcastReceiver {
    final HiPigApp app;

    SelfUnregisterReceiver(HiPigApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.unregisterReceiver(SelfUnregisterReceiver.this);
    }
}
