/*
 * Opens OrderSnapActivity with the order captured when the row was bound, passing it under the
 * "order" extra.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.OrderSnapActivity;
import com.pelriza.bibi.entity.OrderItem;

class OrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;

	private final OrderItem item;

	OrderClickListener(OrderListAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderSnapActivity.class);
		intent.putExtra("order", item);
		adapter.context.startActivity(intent);
	}
}
