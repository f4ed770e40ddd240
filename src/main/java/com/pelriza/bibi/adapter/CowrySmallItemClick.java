package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;

class CowrySmallItemClick implements View.OnClickListener {
	final CowrySmallImageAdapter adapter;
	
	private final int position;

	CowrySmallItemClick(CowrySmallImageAdapter cowrySmallImageAdapter, int pos) {
		adapter=cowrySmallImageAdapter;
		position=pos;
	}

	@Override
	public void onClick(View view) {
		// Any exception here, such as a bad position, is swallowed. The tap then
		// silently does nothing and the activity stays open.
		try {
			Intent intent = new Intent(adapter.activity, CowryDetailsThreeActivity.class);
			intent.putExtra("CowryItem", adapter.items.get(position));
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
		} catch (Exception e) {
		}

	}

}
