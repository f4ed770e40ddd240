package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.entity.CowryItem;

/**
 * Opens the detail page, passing the whole item under the key "CowryItem".
 */
class CowryItemClickListener implements View.OnClickListener {
	final NearCowryAdapter2 adapter;
	private final CowryItem item;

	CowryItemClickListener(NearCowryAdapter2 adapter, CowryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(adapter.context, CowryDetailsThreeActivity.class);
		it.putExtra("CowryItem", item);
		adapter.context.startActivity(it);
	}
}
