/*
 * Opens a shop page from a serialized ShopInfo.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;

import com.pelriza.bibi.entity.ShopInfo;

/**
 * The page of a shop given as a whole (extra "shopInfo"): the shop page of its owner.
 */
public class ShopDetailActivity extends ShopActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShopInfo shop = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
		// The uid is put into the intent before super.onCreate so it is there when ShopActivity's
		// onCreate runs.
		getIntent().putExtra("uid", shop.uid);
		super.onCreate(savedInstanceState);
	}
}
