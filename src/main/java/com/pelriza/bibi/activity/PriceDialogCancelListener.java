/*
 * Click listener for the cancel button of the activity's price dialog.
 */
package com.pelriza.bibi.activity;

import android.view.View;

/**
 * Closes the unit-price dialog without changing the price.
 */
class PriceDialogCancelListener implements View.OnClickListener {
	final UserMsgActivity activity;

	PriceDialogCancelListener(UserMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// priceDialog must already exist, since its own button is the one clicked; nothing else is
		// reset.
		activity.priceDialog.dismiss();
	}
}
