/*
 * Callback for recording a payment. Both paths hide the loading; only a success toasts and closes
 * BuyAndPayActivity.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

/**
 * The payment is recorded with the order (order/modify_order, type pay): the purchase is done.
 */
class PayOrderCallback implements ResultCallback {
	final BuyAndPayActivity activity;

	PayOrderCallback(BuyAndPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.showLoading(false, "", "");
		DataUtil.getToast(errMsg);
	}

	@Override
	public boolean onResponse(int rCode, Object objects) {
		activity.showLoading(false, "", "");
		DataUtil.getToast("支付成功");
		// On error nothing closes, so the purchase screen stays open.
		activity.finish();
		return false;
	}
}
