package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;

import com.pelriza.bibi.request.ResultCallback;

/**
 * Replaces the shared MainTabActivity.places list and defaultPlace.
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
            MainTabActivity.places.clear();
            MainTabActivity.places.addAll((ArrayList<AddPlaceItem>) response);
            boolean finding = false;
            // There is no break, so with several defaults the last one wins.
            for (int i = 0; i < MainTabActivity.places.size(); i++) {
                if (MainTabActivity.places.get(i).is_default == 1) {
                    MainTabActivity.defaultPlace = MainTabActivity.places.get(i);
                    ULogger.i("is_def:" + MainTabActivity.defaultPlace.toString());
                    finding = true;
                }
            }
            // With no default found, defaultPlace becomes a new empty AddPlaceItem rather than
            // null.
            if (!finding) {
                MainTabActivity.defaultPlace = new AddPlaceItem();
            }
        }
        // Finishes even when the response is null. Errors keep the activity open.
        activity.finish();
        return false;
    }
}
