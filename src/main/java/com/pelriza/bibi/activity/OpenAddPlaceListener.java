/*
 * Opens AddPlaceActivity from the address list with a plain startActivity, so nothing comes back
 * to AddressListActivity through an activity result from here.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.view.View;

//打开添加地址窗口监听
class OpenAddPlaceListener implements View.OnClickListener {

	final AddressListActivity addressListActivity;

	OpenAddPlaceListener(AddressListActivity addressListActivity) {
		this.addressListActivity = addressListActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(addressListActivity,
				AddPlaceActivity.class);
		addressListActivity.startActivity(intent);

	}
}
