/*
 * Completes an address deletion. On success it removes the entry whose aid matches from the shared
 * MainTabActivity.addressList and refreshes AddressListActivity's static adapter. On error it
 * shows the message as a toast.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

//删除地址回调处理
class DeleteAddressCallback implements ResultCallback {

	final AddressListActivity addressListActivity;

	private final int aid;

	/**
	 * aid is the deleted address's id; on success the entry with that aid leaves
	 * MainTabActivity.addressList.
	 */
	DeleteAddressCallback(AddressListActivity addressListActivity,
			int aid) {
		this.addressListActivity = addressListActivity;
		this.aid = aid;
	}

	@Override
	public void onError(int statusCode, String value) {
		// Appending "" turns a null message into the text "null" instead of passing null.
		DataUtil.getToast(value + "");
	}

	@Override
	public boolean onResponse(int statusCode, Object value) {
		// Only the first matching entry is removed. If none matches, the list stays as it was, but
		// the adapter is still refreshed.
		for (int i = 0; i < MainTabActivity.addressList.size(); i++) {
			if (MainTabActivity.addressList.get(i).aid == aid) {
				MainTabActivity.removeAddress(i);
				break;
			}
		}
		AddressListActivity.adapter
				.replaceItems(MainTabActivity.addressList);
		AddressListActivity.adapter.notifyDataSetChanged();
		return false;
	}
}
