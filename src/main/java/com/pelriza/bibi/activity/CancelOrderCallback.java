package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The order is cancelled (order/cancel_order): status 6, which the snapshot shows with the button
 * disabled.
 */
class CancelOrderCallback implements ResultCallback {
	final OrderSnapActivity activity;

	CancelOrderCallback(OrderSnapActivity activity) {
		this.activity = activity;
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
		activity.order.status = 6;
		activity.showOrder();
		return false;
	}
}
