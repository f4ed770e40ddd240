package com.pelriza.bibi.common;

import android.app.Activity;
import android.content.Intent;

import com.pelriza.bibi.activity.AppActivity;
import com.pelriza.bibi.entity.ApkInfo;
import com.pelriza.bibi.entity.Version;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.Logger;

/**
 * Handles the version-check result. When quiet is true, the "already up to date" toast is
 * suppressed.
 */
class UpdateCheckCallback implements ResultCallback {
    private final boolean quiet;
    final HiPigApp app;

    UpdateCheckCallback(HiPigApp hiPigApp, boolean quiet) {
        app = hiPigApp;
        this.quiet = quiet;
    }

    @Override
    public void onError(int errorCode, String error) {
        // Sends the same "com.pelriza.update" broadcast that DownloadCallback sends on failure.
        Logger.i("tag", "HiPigApp.checkUpdate(...).new IActionCallback() {...}.onError-->");
        dismissLoading();
        DataUtil.getToast(error);
        Intent intent = new Intent("com.pelriza.update");
        HiPigApp.instance.sendBroadcast(intent);
    }

    @Override
    public boolean onResponse(int actionId, Object resultObject) {
        Version version = (Version) resultObject;
        dismissLoading();
        // A newer server version is stored only while an activity is current. Otherwise newVersion
        // keeps its old value.
        if (HiPigApp.appState.appVersion.code < version.getCode()) {
            if (app.getCurrentActivity()!=null){
                HiPigApp.appState.newVersion = version;
                // The screen that asked offers the new version for download.
                if (app.getCurrentActivity() instanceof AppActivity && !app.getCurrentActivity().isFinishing()) {
                    ApkInfo apkInfo = new ApkInfo();
                    apkInfo.url = version.getPath();
                    apkInfo.version = version.getVersion();
                    apkInfo.force = version.isUpdateForce() ? 1 : 0;
                    ((AppActivity) app.getCurrentActivity()).showUpdateDialog(apkInfo);
                }
            }
        } else {
            if (!quiet) {
                DataUtil.getToast("恭喜你目前的版本是最新版本.^_^");
            }
            // When no update is available, newVersion is always overwritten with the server's
            // version.
            HiPigApp.appState.newVersion = version;
        }
        return false;
    }

    /**
     * Hides the loading that the screen showed while checking.
     */
    private void dismissLoading() {
        Activity activity = app.getCurrentActivity();
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).dismissLoading();
        }
    }
}
