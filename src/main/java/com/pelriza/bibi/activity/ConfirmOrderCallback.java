/*
 * Ends an order action of OrderSnapActivity. Both paths hide the loading view and clear
 * actionPending so another action can start; only success changes the order.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The order is confirmed (order/confirm_order): it is complete (status 5) and the snapshot shows
 * it so.
 */
class ConfirmOrderCallback implements ResultCallback {
	final OrderSnapActivity activity;
	private final int status;

	/**
	 * Without a status argument, the confirm case applies.
	 */
	ConfirmOrderCallback(OrderSnapActivity activity) {
		this(activity, 5);
	}

	ConfirmOrderCallback(OrderSnapActivity activity, int status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		activity.actionPending = false;
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.showLoading(false, "", "");
		activity.actionPending = false;
		// The status is set locally and shown without reloading the order.
		activity.order.status = status;
		activity.showOrder();
		return false;
	}
}
