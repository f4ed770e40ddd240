/*
 * Asks for confirmation before an address is deleted: a click shows an ActionSheet with a warning
 * message, and the deletion itself runs only when DeleteConfirmListener receives the confirm.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.util.ActionSheet;

class AddPlaceDeleteListener implements View.OnClickListener {
	final AddPlaceAdapter2 adapter;

	private final AddPlaceItem item;

	AddPlaceDeleteListener(AddPlaceAdapter2 adapter, AddPlaceItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		ActionSheet.showSheet(adapter.context, new DeleteConfirmListener(
				AddPlaceDeleteListener.this,item), 8,
				"删除之后不能再恢复，确定要删除该地址吗？");

	}
}
