/*
 * Opens CowryDetailsThreeActivity with the tapped CowryItem under the extra key CowryItem, then
 * finishes the current activity so it is not left on the back stack.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;

class CowryItemClick implements View.OnClickListener {
	final CowryImageAdapter2 adapter;
	
	private final int position;

	CowryItemClick(CowryImageAdapter2 cowryImageAdapter2, int pos) {
		adapter=cowryImageAdapter2;
		position=pos;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, CowryDetailsThreeActivity.class);
		intent.putExtra("CowryItem", adapter.items.get(position));
		adapter.activity.startActivity(intent);
		adapter.activity.finish();
	}

}
