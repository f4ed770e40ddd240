/*
 * A Runnable meant to be posted on a delay; run only calls stopRefresh on the scrollView of
 * HomePageActivity.
 */
package com.pelriza.bibi.activity;

/**
 * Ends the pull-to-refresh once the first page is shown.
 */
class DelayedRefreshTask implements Runnable {
	final HomePageActivity activity;

	DelayedRefreshTask(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.stopRefresh();
	}
}
