/*
 * Passes the clicked order to UserMsgActivity.bindOrder with false as the second argument; the
 * adapter's context must be a UserMsgActivity, or the cast throws a ClassCastException.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.entity.OrderItem;

class CowryImageClickListener implements View.OnClickListener {
	final CowryImageAdapter adapter;

	private final OrderItem item;

	CowryImageClickListener(CowryImageAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		((UserMsgActivity) adapter.context).bindOrder(item, false);
	}
}
