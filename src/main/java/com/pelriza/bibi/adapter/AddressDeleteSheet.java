/*
 * Deletes the address by aid once the confirmation sheet reports a selection, casting
 * AddPlaceAdapter's context to AddressListActivity; cancelling leaves the address in place.
 */
package com.pelriza.bibi.adapter;

import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddressDeleteSheet implements ActionSheet.OnActionSheetSelected {
	final AddressDeleteClick parent;
	
	private final AddPlaceItem item;

	AddressDeleteSheet(AddressDeleteClick addressDeleteClick, AddPlaceItem addPlaceItem) {
		parent=addressDeleteClick;
		item=addPlaceItem;
	}

	@Override
	public void onClick(int which) {
		((AddressListActivity)parent.adapter.context).deleteAddress(item.aid);
	}

	@Override
	public void onCancel(int which) {
		
	}

}
