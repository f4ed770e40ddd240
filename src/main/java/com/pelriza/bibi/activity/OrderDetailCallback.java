/*
 * Callback for the order-detail request of OrderSnapActivity. Both paths hide the loading and
 * clear orderRequested, and a success hands the JSON reply to parseOrderDetail.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONObject;

/**
 * Shows the order detail (order/get_order_detail) in the snapshot; the contact button works again
 * once it has arrived, or failed.
 */
class OrderDetailCallback implements ResultCallback {
	final OrderSnapActivity activity;

	OrderDetailCallback(OrderSnapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		// Clearing the flag on failure as well lets the detail be asked for again.
		activity.orderRequested = false;
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.showLoading(false, "", "");
		activity.orderRequested = false;
		// The reply is cast to JSONObject, so any other payload throws here.
		activity.parseOrderDetail((JSONObject) objects);
		return false;
	}
}
