package com.pelriza.bibi.common;

import android.content.Context;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final HiPigApp app;
    private final Context context;

    ExitClickListener(HiPigApp hiPigApp, Context context) {
        app = hiPigApp;
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        app.installApk(context);
        // Ends the process as soon as installApk returns.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
