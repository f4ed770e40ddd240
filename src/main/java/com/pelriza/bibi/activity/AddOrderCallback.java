/*
 * Handles the order/add_order reply for the buy screen: it hides the loading dialog, stores the
 * new order's id and trade number on the activity, then either closes the face-to-face purchase or
 * goes straight on to payment.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONObject;

/**
 * The order is placed (order/add_order answers its "oid" and "order_no"): face to face that is
 * all, by Alipay it is paid next.
 */
class AddOrderCallback implements ResultCallback {
	final BuyAndPayActivity activity;

	AddOrderCallback(BuyAndPayActivity activity) {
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
		JSONObject json = (JSONObject) objects;
		activity.oid = json.optInt("oid");
		// Without an order_no the trade number falls back to the id as text, e.g. oid 42 gives
		// "42".
		activity.tradeNo = json.optString("order_no", "" + activity.oid);
		if (activity.payment.equals("offline")) {
			DataUtil.getToast("下单成功，请及时联系卖家当面交易");
			activity.finish();
		} else {
			activity.pay();
		}
		return false;
	}
}
