/*
 * Callback for one page of items that can be recommended to a theme. It fills the list of
 * JoinThemeActivity, moves its pageIndex on and releases its loading state on both paths.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import java.util.List;

/**
 * Shows a page of my items that may be recommended: the first page replaces the list, later pages
 * add to it. A page of fewer than 10 is the last one.
 */
class RecomCowryCallback implements ResultCallback {
	final JoinThemeActivity activity;

	RecomCowryCallback(JoinThemeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResponse(int statusCode, Object obj) {
		List<CowryItem> items = (List<CowryItem>) obj;
		// pageIndex is still the page that was asked for, because it only moves on further down.
		if (activity.pageIndex == 1) {
			activity.listAdapter.clear();
		}
		activity.listAdapter.addAll(items);
		activity.listAdapter.notifyDataSetChanged();
		activity.listView.setPullLoadFinish(items.size() >= 10);
		// An empty page does not advance pageIndex, so the next load asks for the same page again.
		if (items.size() > 0) {
			activity.pageIndex++;
		}
		// Called on success and on error alike, so the spinners always stop.
		activity.finishLoading();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		DataUtil.getToast(errMsg);
		activity.finishLoading();
	}
}
