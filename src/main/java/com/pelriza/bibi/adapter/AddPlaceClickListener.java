/*
 * Opens AddPlaceActivity for the item captured when its row was bound, passing it under the
 * "AddPlaceItem" extra.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.AddPlaceActivity;
import com.pelriza.bibi.entity.AddPlaceItem;

class AddPlaceClickListener implements View.OnClickListener {
	final AddPlaceAdapter2 adapter;

	private final AddPlaceItem item;

	AddPlaceClickListener(AddPlaceAdapter2 adapter, AddPlaceItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AddPlaceActivity.class);
		intent.putExtra("AddPlaceItem", item);
		adapter.context.startActivity(intent);
		// The dialog is dismissed only after the edit screen has been started, so it closes once
		// that screen is launched.
		adapter.dialog.dismiss();
	}
}
