/*
 * Callback for a keyword search. It replaces the adapter's items with the parsed JSON array, then
 * adds or removes the empty view as a list header to match the result count.
 */
package com.pelriza.bibi.activity;

import android.view.View;

import com.pelriza.bibi.adapter.NearCowryAdapter2;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import org.json.JSONArray;

/**
 * Shows the items found (the reply's JSON array), or the empty text when nothing matches.
 */
class SearchResultCallback implements ResultCallback {
	final SearchCowryActivity activity;

	SearchResultCallback(SearchCowryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(int statusCode, Object obj) {
		activity.dismissLoading();
		// setItems replaces the whole list, so each reply shows just its own results.
		activity.adapter.setItems(NearCowryAdapter2.JsonToCowryList((JSONArray) obj));
		activity.adapter.notifyDataSetChanged();
		// The empty text stands at the head of the list while it is visible.
		boolean shown = activity.emptyView.getVisibility() == View.VISIBLE;
		// The empty view's visibility acts as the flag, so the header is added or removed only
		// once. Example: two empty replies in a row add it once; a later reply with 3 items
		// removes it.
		if (activity.adapter.getCount() == 0 && !shown) {
			activity.emptyView.setVisibility(View.VISIBLE);
			// Passing false makes the empty header not selectable.
			activity.listView.addHeaderView(activity.emptyView, null, false);
		} else if (activity.adapter.getCount() > 0 && shown) {
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.removeHeaderView(activity.emptyView);
		}
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.dismissLoading();
		DataUtil.getToast(errMsg);
	}
}
