/*
 * Maps the XListView gestures onto FindActivity.loadPage: 0 for a refresh and 1 for the next page.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.view.XListView;

/**
 * Pull down reloads the themes from the first page; the footer loads the next page.
 */
class FindRefreshListener implements XListView.IXListViewListener {
	final FindActivity activity;

	FindRefreshListener(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadPage(0);
	}

	@Override
	public void onLoadMore() {
		activity.loadPage(1);
	}
}
