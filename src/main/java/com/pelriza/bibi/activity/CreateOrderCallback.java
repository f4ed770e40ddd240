/*
 * Handles the reply to creating an order from the chat screen. Both outcomes hide the loading view
 * and clear busy. An error just refreshes the first page of orders. A success reads the new order
 * id, copies the item's details into orderItem, shows and binds the order in the first title slot,
 * and then refreshes.
 */
package com.pelriza.bibi.activity;

import org.json.JSONObject;

import com.pelriza.bibi.request.ResultCallback;

class CreateOrderCallback implements ResultCallback {
    final UserMsgActivity activity;

    CreateOrderCallback(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.showLoading(false, "", "请稍后……");
        activity.busy = false;
        activity.fetchOrderPage(1, 1, activity.userInfo.sendid, false);
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        activity.showLoading(false, "", "请稍后……");
        activity.busy = false;
        // Both a null reply and one whose text is "null" skip the order setup entirely.
        if (objects != null && !objects.toString().equals("null")) {
            // A missing or non-int "oid" is swallowed, so visitOrderId keeps its previous value.
            try {
                JSONObject json = (JSONObject) objects;
                activity.visitOrderId = json.getInt("oid");
                activity.pendingObjectId = activity.visitOrderId;
            } catch (Exception e) {
            }
            // Zero means no order is known; a non-zero id kept from an earlier call also passes
            // this check.
            if (activity.visitOrderId != 0) {
                activity.orderItem.oid = activity.visitOrderId;
                activity.orderItem.cid = activity.cowryItem.cid;
                activity.orderItem.uid = activity.cowryItem.uid;
                activity.orderItem.price = activity.cowryItem.price;
                activity.orderItem.description = activity.cowryItem.description;
                // imgs gets the image appended, while img is overwritten.
                activity.orderItem.imgs.add(activity.cowryItem.img);
                activity.orderItem.img = activity.cowryItem.img;
                activity.orderItem.state = 0;
                activity.showTitleItem(0, activity.orderItem);
                activity.bindOrder(activity.orderItem, true);
                activity.selectTitle(activity.oneTitleFrame.getId());
                activity.fetchOrderPage(1, 1, activity.userInfo.sendid, false);
            }
        }
        return false;
    }
}
