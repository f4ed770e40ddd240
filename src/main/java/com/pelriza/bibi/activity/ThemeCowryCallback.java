/*
 * Callback for one page of a theme's items. It fills the adapter of ThemeCowryActivity, moves its
 * page on and calls finishLoading on both paths, which lets the next load start.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.ThemeCowryInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import java.util.List;

/**
 * Shows a page of the theme's items: the first page replaces the list, later pages add to it. A
 * page of fewer than 10 is the last one.
 */
class ThemeCowryCallback implements ResultCallback {
	final ThemeCowryActivity activity;

	ThemeCowryCallback(ThemeCowryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResponse(int statusCode, Object obj) {
		List<ThemeCowryInfo> cowries = (List<ThemeCowryInfo>) obj;
		// page is still the page that was asked for, so page 1 replaces the list.
		if (activity.page == 1) {
			activity.adapter.clearCowries();
		}
		activity.adapter.addCowries(cowries);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setPullLoadFinish(cowries.size() >= 10);
		// An empty page leaves page unchanged, so a later load-more asks for it again.
		if (cowries.size() > 0) {
			activity.page++;
		}
		activity.finishLoading();
		return false;
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// On error page stays as it was, so the same page is asked for again.
		DataUtil.getToast(errMsg);
		activity.finishLoading();
	}
}
