/*
 * Opens AddPlaceActivity with the tapped item under the extra key AddPlaceItem, doing the same as
 * AddPlaceEditTextClick but bound to the row's modify text.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.AddPlaceActivity;
import com.pelriza.bibi.entity.AddPlaceItem;

class AddPlaceModifyClick implements View.OnClickListener {

	final AddPlaceAdapter3 adapter;
	
	private final AddPlaceItem item;

	AddPlaceModifyClick(AddPlaceAdapter3 addPlaceAdapter3, AddPlaceItem addPlaceItem) {
		adapter=addPlaceAdapter3;
		item=addPlaceItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, AddPlaceActivity.class);
		// For this call to compile, AddPlaceItem must match one of putExtra's overloads, such as
		// Serializable or Parcelable.
		intent.putExtra("AddPlaceItem", item);
		adapter.context.startActivity(intent);
	}

}
