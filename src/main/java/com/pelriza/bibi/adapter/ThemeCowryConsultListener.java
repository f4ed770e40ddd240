/*
 * Starts a chat about a themed item. When a member is logged in and clicks someone else's item, it
 * opens UserMsgActivity with a BBUserInfo whose sendid is the item's owner, along with a CowryItem
 * copied from the item. A click on the member's own item does nothing. A user who is not logged in
 * is sent to LoginTwoActivity.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.ThemeCowryInfo;

class ThemeCowryConsultListener implements View.OnClickListener {
	final ThemeCowryAdapter adapter;

	private final ThemeCowryInfo cowry;

	ThemeCowryConsultListener(ThemeCowryAdapter adapter, ThemeCowryInfo cowry) {
		this.adapter = adapter;
		this.cowry = cowry;
	}

	@Override
	public void onClick(View v) {

		if (HiPigApp.appState.isLoggedIn()) {
			// Repeats the adapter's ownership check, so nothing is started for the member's own
			// item even if the button is visible.
			if (cowry.uid != HiPigApp.appState.memberInfo.uid) {
				Intent intent = new Intent(adapter.context,
						UserMsgActivity.class);
				BBUserInfo info = new BBUserInfo();

				// Copies only cid, uid, img, price and description; every other CowryItem field
				// keeps its default.
				CowryItem item = new CowryItem();
				item.cid = cowry.cid;
				item.uid = cowry.uid;
				item.img = cowry.img;
				item.price = cowry.price;
				item.description = cowry.description;

				info.sendid = cowry.uid;

				// The key comes from BBUserInfo.getPlaceitemname(), so UserMsgActivity must read
				// it with the same call.
				intent.putExtra(BBUserInfo.getPlaceitemname(), info);
				intent.putExtra("CowryItem", item);

				adapter.context.startActivity(intent);
			}

		} else {
			adapter.context.startActivity(new Intent(adapter.context,
					LoginTwoActivity.class));
		}

	}

}
