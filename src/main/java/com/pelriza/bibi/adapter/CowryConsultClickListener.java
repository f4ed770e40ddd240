package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;

/**
 * Consult button for an item. Guests go to login, and there is no action on the user's own item.
 * Otherwise the chat opens and also gets the item under "CowryItem", the same key
 * CowryItemClickListener uses.
 */
class CowryConsultClickListener implements View.OnClickListener {

	final NearCowryAdapter2 adapter;
	private final CowryItem item;

	CowryConsultClickListener(NearCowryAdapter2 adapter, CowryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	// 立即咨询
	@Override
	public void onClick(View v) {
		if (HiPigApp.appState.isLoggedIn()) {
			if (item.uid != HiPigApp.appState.memberInfo.uid) {
				Intent intent = new Intent(adapter.context, UserMsgActivity.class);
				BBUserInfo bbUserInfo = new BBUserInfo();
				bbUserInfo.nickname = item.nickname;
				bbUserInfo.sendid = item.uid;
				intent.putExtra(BBUserInfo.getPlaceitemname(), bbUserInfo);
				intent.putExtra("CowryItem", item);
				adapter.context.startActivity(intent);
			}

		} else {
			Intent it = new Intent(adapter.context, LoginTwoActivity.class);
			adapter.context.startActivity(it);
		}
	}

}
