/*
 * Handles a tap on a row's delete text the same way as the delete image: it shows a confirmation
 * sheet, answered here by AddPlaceDeleteTextSheet for the same item.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddPlaceDeleteTextClick implements View.OnClickListener {

	final AddPlaceAdapter3 adapter;
	
	private final AddPlaceItem item;

	AddPlaceDeleteTextClick(AddPlaceAdapter3 addPlaceAdapter3, AddPlaceItem addPlaceItem) {
		adapter=addPlaceAdapter3;
		item=addPlaceItem;
	}

	@Override
	public void onClick(View view) {
		ActionSheet.showSheet(adapter.context, new AddPlaceDeleteTextSheet(this,item), 8,
				"删除之后不能再恢复，确定要删除该地址吗？");
	}

}
