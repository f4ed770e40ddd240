package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.ShopActivity;
import com.pelriza.bibi.entity.ShopInfo;

/**
 * Opens the shop page. Only the uid is passed, under the key "uid".
 */
class ShopItemClickListener implements View.OnClickListener {
	final NearShopAdapter adapter;
	private final ShopInfo shop;

	ShopItemClickListener(NearShopAdapter adapter, ShopInfo shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShopActivity.class);

		intent.putExtra("uid", shop.uid);

		adapter.context.startActivity(intent);
	}
}
