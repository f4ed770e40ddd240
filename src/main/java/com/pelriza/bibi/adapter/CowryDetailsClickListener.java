/*
 * Opens CowryDetailsThreeActivity for one item, passing the CowryItem in the intent under
 * "CowryItem" and starting it from the adapter's context.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.entity.CowryItem;

//宝贝详情查看监听
class CowryDetailsClickListener implements View.OnClickListener {

	final CowryListAdapter cowryListAdapter;

	private final CowryItem cowryItem;

	CowryDetailsClickListener(CowryListAdapter cowryListAdapter,
			CowryItem cowryItem) {
		this.cowryListAdapter = cowryListAdapter;
		this.cowryItem = cowryItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(cowryListAdapter.context,
				CowryDetailsThreeActivity.class);
		// putExtra with an object needs CowryItem to be Serializable or Parcelable.
		intent.putExtra("CowryItem", cowryItem);
		cowryListAdapter.context.startActivity(intent);

	}

}
