package com.pelriza.bibi.common;

import com.pelriza.bibi.request.IndexRequest;

import java.util.TimerTask;

/**
 * 加载基本信息
 */

class LoadInfoTask extends TimerTask {
    final HiPigApp app;

    LoadInfoTask(HiPigApp hiPigApp) {
        app = hiPigApp;
    }

    /**
     * Each run sends one index request; InfoCallback handles the result.
     */
    @Override
    public void run() {
        new IndexRequest(HiPigApp.instance).connect()
                .setCallback(new InfoCallback(this)).execute();
    }
}
