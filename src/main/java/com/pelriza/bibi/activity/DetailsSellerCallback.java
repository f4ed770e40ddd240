/*
 * Parses the cowry/detail_cowry answer for CowryDetailsThreeActivity with JSON2Object, then
 * redraws the seller part through showSeller.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * cowry/detail_cowry for the item details: {"user": the seller, "cowry": the seller's other
 * items, "comment": the number of comments}.
 */
class DetailsSellerCallback implements ResultCallback {
	final CowryDetailsThreeActivity activity;

	DetailsSellerCallback(CowryDetailsThreeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResponse(int statusCode, Object obj) {
		JSONObject data = (JSONObject) obj;
		// Starts empty so the grid can still be drawn when parsing fails or there is no "cowry"
		// list.
		List<CowryItem> others = new ArrayList<CowryItem>();
		try {
			// The seller is replaced before the list is parsed. If the list parse throws, the new
			// seller is kept and the grid stays empty.
			activity.seller = (MemberInfo) new JSON2Object().parseJSONObject(MemberInfo.class, data, "user");
			List<CowryItem> list = new JSON2Object().parseJSONList(CowryItem.class, data, "cowry");
			if (list != null) {
				others = list;
			}
		} catch (Exception e) {
			ULogger.e(e);
		}
		// Runs after the try block, so the comment count is shown even when parsing failed; a
		// missing count shows as 0.
		activity.showSeller(others, data.optInt("comment"));
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		DataUtil.getToast(errMsg);
	}
}
