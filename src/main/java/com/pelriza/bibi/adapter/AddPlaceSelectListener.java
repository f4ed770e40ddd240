/*
 * Does the same as AddPlaceClickListener for rows of AddPlaceAdapter: it opens AddPlaceActivity
 * with the captured item under "AddPlaceItem", then dismisses that adapter's dialog.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.AddPlaceActivity;
import com.pelriza.bibi.entity.AddPlaceItem;

class AddPlaceSelectListener implements View.OnClickListener {
	final AddPlaceAdapter adapter;

	private final AddPlaceItem item;

	AddPlaceSelectListener(AddPlaceAdapter adapter, AddPlaceItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AddPlaceActivity.class);
		intent.putExtra("AddPlaceItem", item);
		adapter.context.startActivity(intent);
		adapter.dialog.dismiss();
	}
}
