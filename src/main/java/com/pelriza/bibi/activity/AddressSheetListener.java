/*
 * Forwards the index of the button chosen in the bottom action sheet to
 * AddressListActivity.deleteAddress; cancelling the sheet does nothing.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.util.ActionSheet;

//从底部打开删除选项
class AddressSheetListener implements ActionSheet.OnActionSheetSelected {

	final AddressListActivity addressListActivity;

	AddressSheetListener(AddressListActivity addressListActivity) {
		this.addressListActivity = addressListActivity;
	}

	@Override
	public void onClick(int whichButton) {
		// The index is passed unchanged; deleteAddress decides what each button means.
		addressListActivity.deleteAddress(whichButton);

	}

	@Override
	public void onCancel(int whichButton) {

	}
}
