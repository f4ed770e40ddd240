/*
 * Reuses ConfirmOrderCallback's reply handling, passing only the status that applies here.
 */
package com.pelriza.bibi.activity;

/**
 * The order is cancelled (order/cancel_order): status 6, which the snapshot shows with the button
 * disabled.
 */
class CancelOrderCallback extends ConfirmOrderCallback {

	CancelOrderCallback(OrderSnapActivity activity) {
		super(activity, 6);
	}
}
