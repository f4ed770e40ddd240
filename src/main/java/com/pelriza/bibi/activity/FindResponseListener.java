/*
 * Handles the result of a theme page request and shares page, adapter, listView and the loading
 * state with FindActivity.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.ThemeInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import java.util.List;

/**
 * Shows a page of themes: the first page replaces the list, later pages add to it. A page of
 * fewer than 10 is the last one.
 */
class FindResponseListener implements ResultCallback {
	final FindActivity activity;

	FindResponseListener(FindActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResponse(int statusCode, Object obj) {
		List<ThemeInfo> themes = (List<ThemeInfo>) obj;
		// page is advanced only after the rows are in, so page 1 still marks the first page at
		// this point.
		if (activity.page == 1) {
			activity.adapter.clear();
		}
		activity.adapter.addThemes(themes);
		activity.adapter.notifyDataSetChanged();
		// The flag is true for 10 or more themes; for example, 10 passes true and 4 passes false.
		activity.listView.setPullLoadFinish(themes.size() >= 10);
		// An empty page keeps page unchanged, so the next load asks for the same page again.
		if (themes.size() > 0) {
			activity.page++;
		}
		activity.finishLoading();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		DataUtil.getToast(errMsg);
		activity.finishLoading();
	}
}
