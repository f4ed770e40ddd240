/*
 * Returns the tapped address to whichever activity started AddressListActivity. The row's
 * AddPlaceItem goes into the result Intent under "AddPlaceItem" with backResultCode, and the list
 * activity then finishes.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ULogger;

//地址列表点击监听
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final AddressListActivity addressListActivity;

	AddressItemClickListener(AddressListActivity addressListActivity) {
		this.addressListActivity = addressListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the list adapter holding AddPlaceItem objects, as
		// AddPlaceAdapter.getItem returns.
		AddPlaceItem item = (AddPlaceItem) parent
				.getItemAtPosition(position);
		ULogger.i("选中的地址是：" + item.toString());
		Intent intent = new Intent();
		intent.putExtra("AddPlaceItem", item);
		// setResult has to run before finish() for the caller to receive the item.
		addressListActivity.setResult(AddressListActivity.backResultCode, intent);
		addressListActivity.finish();

	}

}
