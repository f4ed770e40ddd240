/*
 * Opens AddPlaceActivity for the tapped row, passing its item under the extra key AddPlaceItem,
 * which the receiving activity must read by that same key.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.AddPlaceActivity;
import com.pelriza.bibi.entity.AddPlaceItem;

class AddPlaceEditTextClick implements View.OnClickListener {

	final AddPlaceAdapter3 adapter;
	
	private final AddPlaceItem item;

	AddPlaceEditTextClick(AddPlaceAdapter3 addPlaceAdapter3, AddPlaceItem addPlaceItem) {
		this.adapter=addPlaceAdapter3;
		item=addPlaceItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, AddPlaceActivity.class);
		intent.putExtra("AddPlaceItem", item);
		adapter.context.startActivity(intent);
	}

}
