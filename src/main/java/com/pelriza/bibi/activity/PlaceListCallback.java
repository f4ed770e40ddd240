/*
 * Receives the address list, stores it for MainTabActivity, picks the default address and then
 * closes AddPlaceActivity; errors toast and hide loading but keep the screen open.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;

import com.pelriza.bibi.request.ResultCallback;

/**
 * Replaces the shared MainTabActivity.addressList list and defaultPlace.
 */
class PlaceListCallback implements ResultCallback {
    final AddPlaceActivity activity;

    PlaceListCallback(AddPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DataUtil.getToast( errMsg);
        activity.showLoading(false, "", "");
    }

    @Override
    public boolean onResponse(int rCode, Object response) {
        activity.showLoading(false, "", "");
        if (null != response) {
            MainTabActivity.addressList.clear();
            MainTabActivity.addressList.addAll((ArrayList<AddPlaceItem>) response);
            boolean finding = false;
            // The loop does not stop at a match, so with several is_default entries the last one
            // wins; for example, flags 1,0,1 select the third item.
            for (int i = 0; i < MainTabActivity.addressList.size(); i++) {
                if (MainTabActivity.addressList.get(i).is_default == 1) {
                    MainTabActivity.defaultAddress = MainTabActivity.addressList.get(i);
                    ULogger.i("is_def:" + MainTabActivity.defaultAddress.toString());
                    finding = true;
                }
            }
            // Without a flagged entry the default becomes a fresh AddPlaceItem rather than keeping
            // the previous one.
            if (!finding) {
                MainTabActivity.defaultAddress = new AddPlaceItem();
            }
        }
        // The activity finishes even when the response is null and the list was left untouched.
        activity.finish();
        return false;
    }
}
