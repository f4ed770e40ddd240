/*
 * Handles the address-list download. On success it refills the shared MainTabActivity.addressList
 * with the returned list, records the entry with is_default 1 as MainTabActivity.defaultAddress,
 * and pushes the list into AddressListActivity's static adapter. On error it shows the message as
 * a toast.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;

//获取地址列表回调处理
class AddressListLoadCallback implements ResultCallback {

	AddressListLoadCallback() {
	}

	@Override
	public void onError(int statusCode, String value) {
		DataUtil.getToast(value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResponse(int statusCode, Object value) {
		if (value != null) {
			// The shared list is created on first use, then cleared and refilled in place, so
			// every holder of that list object sees the new contents.
			if (MainTabActivity.addressList == null) {
				MainTabActivity.addressList = new ArrayList<AddPlaceItem>();
			}
			MainTabActivity.addressList.clear();
			MainTabActivity.addressList.addAll(((ArrayList<AddPlaceItem>)value));
			// If several entries have is_default 1, the last one wins; if none does,
			// defaultAddress keeps its earlier value.
			for(int i=0;i<MainTabActivity.addressList.size();i++){
				if(MainTabActivity.addressList.get(i).is_default==1){
					MainTabActivity.defaultAddress = MainTabActivity.addressList.get(i);
					ULogger.i("is_def:"+MainTabActivity.defaultAddress.toString());
				}
			}
			AddressListActivity.adapter.replaceItems(MainTabActivity.addressList);
			AddressListActivity.adapter.notifyDataSetChanged();
		}
		return false;
	}
}
