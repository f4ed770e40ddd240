package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

//删除地址回调处理
class DeleteAddressCallback implements ResultCallback {

	final AddressListActivity addressListActivity;

	private final int position;

	/**
	 * position is fixed when the delete is requested and is used as the index into
	 * MainTabActivity.addressList on success.
	 */
	DeleteAddressCallback(AddressListActivity addressListActivity,
			int position) {
		this.addressListActivity = addressListActivity;
		this.position = position;
	}

	@Override
	public void onError(int statusCode, String value) {
		// Appending "" makes a null message show as "null".
		DataUtil.getToast(value + "");
	}

	@Override
	public boolean onResponse(int statusCode, Object value) {
		// The shared list changes first, then the static adapter copies it and redraws.
		MainTabActivity.removeAddress(position);
		AddressListActivity.adapter
				.replaceItems(MainTabActivity.addressList);
		AddressListActivity.adapter.notifyDataSetChanged();
		return false;
	}
}
