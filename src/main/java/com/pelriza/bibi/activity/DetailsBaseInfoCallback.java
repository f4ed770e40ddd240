/*
 * Merges the cowry/baseinfo answer into the CowryItem that CowryDetailsThreeActivity already
 * shows, then redraws the item part.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * cowry/baseinfo for the item details: description, price, quantity, address, phone and the
 * photos ("img", an array) go into the shown item.
 */
class DetailsBaseInfoCallback implements ResultCallback {
	final CowryDetailsThreeActivity activity;

	DetailsBaseInfoCallback(CowryDetailsThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		JSONObject data = (JSONObject) obj;
		// Each field falls back to the value already held, so a key missing from the answer keeps
		// what came with the intent.
		activity.cowryItem.description = data.optString("description", activity.cowryItem.description);
		activity.cowryItem.price = data.optString("price", activity.cowryItem.price);
		activity.cowryItem.num = data.optInt("num", activity.cowryItem.num);
		activity.cowryItem.address = data.optString("address", activity.cowryItem.address);
		activity.cowryItem.phone = data.optString("phone", activity.cowryItem.phone);
		activity.cowryItem.status = data.optString("status", activity.cowryItem.status);
		JSONArray img = data.optJSONArray("img");
		// With no "img" key the old photos stay. An empty array clears cowimg but leaves img, so
		// photos() then shows that single picture.
		if (img != null) {
			activity.cowryItem.cowimg.clear();
			for (int i = 0; i < img.length(); i++) {
				activity.cowryItem.cowimg.add(img.optString(i));
			}
			if (img.length() > 0) {
				// img follows the first photo so that the fallback in photos() matches the list.
				activity.cowryItem.img = img.optString(0);
			}
		}
		activity.showCowry();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// On error the item stays as it was first shown from the intent.
		DataUtil.getToast(errMsg);
	}
}
