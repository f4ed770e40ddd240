/*
 * Shows the delete confirmation sheet for an address row of AddPlaceAdapter, handing the answer to
 * AddressDeleteSheet with the same item.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddressDeleteClick implements View.OnClickListener {
	final AddPlaceAdapter adapter;

	
	private final AddPlaceItem item;

	AddressDeleteClick(AddPlaceAdapter adapter, AddPlaceItem addPlaceItem) {
		this.adapter=adapter;
		item=addPlaceItem;
		
	}

	@Override
	public void onClick(View view) {
		ActionSheet.showSheet(adapter.context, new AddressDeleteSheet(this,item), 8,
				"删除之后不能再恢复，确定要删除该地址吗？");
	}

}
