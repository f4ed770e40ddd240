package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.ShopInfo;

/**
 * Consult button for a shop. Guests go to login, and a logged-in user gets no action on their own
 * shop. Otherwise the chat opens with the shop name as nickname and the shop uid as sendid.
 */
class ShopConsultClickListener implements View.OnClickListener {
	final NearShopAdapter adapter;
	private final ShopInfo shop;

	ShopConsultClickListener(NearShopAdapter adapter, ShopInfo shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	// 立即咨询
	@Override
	public void onClick(View v) {
		if (HiPigApp.appState.isLoggedIn()) {
			if (shop.uid !=HiPigApp.appState.memberInfo.uid){
				Intent intent =new Intent(adapter.context,UserMsgActivity.class);
				BBUserInfo bbUserInfo =new BBUserInfo();
				bbUserInfo.nickname =shop.name;
				bbUserInfo.sendid =shop.uid;
				intent.putExtra(BBUserInfo.getPlaceitemname(), bbUserInfo);
				adapter.context.startActivity(intent);
			}
		} else {
			Intent it = new Intent(adapter.context, LoginTwoActivity.class);
			adapter.context.startActivity(it);
		}
	}

}
