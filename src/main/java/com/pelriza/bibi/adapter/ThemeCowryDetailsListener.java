/*
 * Opens CowryDetailsThreeActivity for the clicked themed item, passing a CowryItem built from it
 * under the "CowryItem" extra.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.ThemeCowryInfo;

class ThemeCowryDetailsListener implements View.OnClickListener {
	final ThemeCowryAdapter adapter;

	private final ThemeCowryInfo cowry;

	ThemeCowryDetailsListener(ThemeCowryAdapter adapter, ThemeCowryInfo cowry) {
		this.adapter = adapter;
		this.cowry = cowry;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				CowryDetailsThreeActivity.class);

		// Copies cid, uid, img and description but not price, unlike ThemeCowryConsultListener.
		CowryItem item = new CowryItem();
		item.cid = cowry.cid;
		item.uid = cowry.uid;
		item.img = cowry.img;
		item.description = cowry.description;

		intent.putExtra("CowryItem", item);

		adapter.context.startActivity(intent);
	}
}
