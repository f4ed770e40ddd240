/*
 * Answers the sheet opened from a row's delete text: a selection casts the adapter's context to
 * AddressListActivity and deletes the item's aid, while cancel is ignored.
 */
package com.pelriza.bibi.adapter;

import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddPlaceDeleteTextSheet implements ActionSheet.OnActionSheetSelected {
	final AddPlaceDeleteTextClick parent;
	private final AddPlaceItem item;
	
	AddPlaceDeleteTextSheet(AddPlaceDeleteTextClick addPlaceDeleteTextClick,
			AddPlaceItem addPlaceItem) {
		
		parent=addPlaceDeleteTextClick;
		item=addPlaceItem;
	}

	/**
	 * Any which value deletes; the option index is not checked.
	 */
	@Override
	public void onClick(int which) {
		((AddressListActivity)parent.adapter.context).deleteAddress(item.aid);
	}

	@Override
	public void onCancel(int which) {
		
	}

}
