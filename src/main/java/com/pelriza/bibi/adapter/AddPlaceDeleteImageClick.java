/*
 * Handles a tap on a row's delete image by showing a confirmation action sheet, whose answer
 * AddPlaceDeleteSheet handles for the same item.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddPlaceDeleteImageClick implements View.OnClickListener {

	final AddPlaceAdapter3 adapter;
	
	private final AddPlaceItem item;

	AddPlaceDeleteImageClick(AddPlaceAdapter3 addPlaceAdapter3, AddPlaceItem addPlaceItem) {
		this.adapter=addPlaceAdapter3;
		item=addPlaceItem;
	}

	@Override
	public void onClick(View view) {
		
		ActionSheet.showSheet(adapter.context, new AddPlaceDeleteSheet(this,item), 8,
				"删除之后不能再恢复，确定要删除该地址吗？");
		
	}

}
