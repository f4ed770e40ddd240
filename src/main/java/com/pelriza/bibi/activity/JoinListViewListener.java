/*
 * Maps the XListView gestures onto JoinThemeActivity.loadData: 0 for a refresh and 1 for the next
 * page.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.view.XListView;

/**
 * Pull down reloads my items from the first page; the footer loads the next page.
 */
class JoinListViewListener implements XListView.IXListViewListener {
	final JoinThemeActivity activity;

	JoinListViewListener(JoinThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData(0);
	}

	@Override
	public void onLoadMore() {
		activity.loadData(1);
	}
}
