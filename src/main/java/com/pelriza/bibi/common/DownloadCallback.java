package com.pelriza.bibi.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * Closes the progress dialog when a download ends, whether it succeeds or fails.
 */
class DownloadCallback implements ResultCallback {
    final HiPigApp app;
    private final ProgressDialog pd;
    private final Context context;

    DownloadCallback(HiPigApp hiPigApp, ProgressDialog progressDialog,
                     Context context) {
        app = hiPigApp;
        pd = progressDialog;
        this.context = context;
    }

    @Override
    public void onError(int errorCode, String error) {
        // On failure, the dialog is dismissed and the same "com.pelriza.update" broadcast as a
        // failed update check is sent.
        pd.dismiss();
        DataUtil.getToast(error);
        Intent intent = new Intent("com.pelriza.update");
        HiPigApp.instance.sendBroadcast(intent);
    }

    @Override
    public boolean onResponse(int actionId, Object resultObject) {
        // The install prompt is shown before the dialog is dismissed.
        app.promptInstall(context);
        pd.dismiss();
        return false;
    }
}
