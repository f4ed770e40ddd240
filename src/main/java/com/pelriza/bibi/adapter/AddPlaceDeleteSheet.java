/*
 * Receives the answer from the delete confirmation sheet: a selection asks the hosting
 * AddressListActivity to delete the address by its aid, and a cancel does nothing.
 */
package com.pelriza.bibi.adapter;

import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddPlaceDeleteSheet implements ActionSheet.OnActionSheetSelected {
	final AddPlaceDeleteImageClick parent;
	private final AddPlaceItem item;
	
	AddPlaceDeleteSheet(AddPlaceDeleteImageClick click, AddPlaceItem item) {
		parent=click;
		this.item=item;
	}

	/**
	 * The which value is ignored, so any selected option deletes.
	 */
	@Override
	public void onClick(int which) {
		((AddressListActivity)parent.adapter.context).deleteAddress(item.aid);
	}

	@Override
	public void onCancel(int which) {
		
	}

}
