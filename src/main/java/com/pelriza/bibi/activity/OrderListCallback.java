package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.OrderItem;

import java.util.ArrayList;

import com.pelriza.bibi.request.ResultCallback;

/**
 * Mode 1 replaces orderItems and fills title slots. Any other mode replaces the popup adapter's
 * data.
 */
class OrderListCallback implements ResultCallback {
    final UserMsgActivity activity;
    private final int mode;
    private final boolean ignoreFirst;

    OrderListCallback(UserMsgActivity activity, int mode, boolean ignoreFirst) {
        this.activity = activity;
        this.mode = mode;
        this.ignoreFirst = ignoreFirst;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // On error, slot 0 falls back to the first listed order, but only when visitOrderId is
        // non-zero.
        if (activity.visitOrderId != 0 && activity.orderItems.size() > 0) {
            activity.showTitleItem(0, activity.orderItems.get(0));
        }
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        if (objects != null && !objects.toString().equals("null")) {
            if (mode == 1) {
                // A wrong result type is swallowed by the catch below.
                try {
                    activity.orderItems.clear();
                    activity.orderItems.addAll((ArrayList<OrderItem>) objects);
                    for (int i = 0; i < activity.orderItems.size(); i++) {
                        activity.showTitleItem(i, activity.orderItems.get(i));
                        // Stops after index 2, so at most three title items are shown.
                        if (i == 2) {
                            break;
                        }
                    }
                    // With visitOrderId set and no orders listed, the locally filled orderItem
                    // takes slot 0.
                    if (activity.visitOrderId != 0 && activity.orderItems.size() == 0) {
                        activity.showTitleItem(0, activity.orderItem);
                    }
                    // The first order is bound only when visitOrderId is zero and ignoreFirst is
                    // false.
                    if (activity.visitOrderId == 0) {
                        if (activity.orderItems.size() > 0 && !ignoreFirst) {
                            activity.bindOrder(activity.orderItems.get(0), true);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                activity.popupAdapter.setData((ArrayList<OrderItem>) objects);
                activity.popupAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }
}
