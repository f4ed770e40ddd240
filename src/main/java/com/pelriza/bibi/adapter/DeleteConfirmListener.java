/*
 * Finishes the deletion that AddPlaceDeleteListener started: a confirm from the ActionSheet calls
 * AddressListActivity.deleteAddress with the item's aid, and a cancel does nothing.
 */
package com.pelriza.bibi.adapter;

import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

/**
 * 侦听ActionSheet中确认删除的选择
 */
class DeleteConfirmListener implements ActionSheet.OnActionSheetSelected {
	private final AddPlaceDeleteListener parent;

	private final AddPlaceItem item;

	DeleteConfirmListener(AddPlaceDeleteListener parent, AddPlaceItem item) {
		this.parent = parent;

		this.item = item;
	}

	/**
	 * whichButton is ignored, and the context reached through parent.adapter must be an
	 * AddressListActivity.
	 */
	@Override
	public void onClick(int whichButton) {
		((AddressListActivity) parent.adapter.context).deleteAddress(item.aid);
	}

	@Override
	public void onCancel(int whichButton) {

	}
}
