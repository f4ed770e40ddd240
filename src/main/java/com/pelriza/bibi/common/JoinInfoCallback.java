package com.pelriza.bibi.common;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.Logger;

import java.util.HashMap;

class JoinInfoCallback implements ResultCallback {
    final HiPigApp app;

    JoinInfoCallback(HiPigApp hiPigApp) {
        app = hiPigApp;
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger.i("tag", "HiPigApp.getJoinInfo().new IActionCallback() {...}.onError-->获取活动附加条件失败");
    }

    @Override
    public boolean onResponse(int actionId, Object resultObject) {
        // The result is cast to HashMap<String, String> without a check. A null result sets
        // extraMap to null, while onError leaves it untouched.
        HiPigApp.appState.extraMap = (HashMap<String, String>) resultObject;
        return false;
    }

}
