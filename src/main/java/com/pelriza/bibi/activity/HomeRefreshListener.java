/*
 * Drives HomePageActivity.loadCowries from TabScrollView. A refresh first resets page to 1;
 * loading more keeps the current page.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.view.TabScrollView;

/**
 * Pulling the page reloads the items from the first page; the footer loads the next page.
 */
class HomeRefreshListener implements TabScrollView.OnRefreshListener {
	final HomePageActivity activity;

	HomeRefreshListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.loadCowries();
	}

	@Override
	public void onLoadmore() {
		activity.loadCowries();
	}
}
