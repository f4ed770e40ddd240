/*
 * Maps the two XListView gestures onto CommentActivity.loadComments: 0 for a refresh and 1 for the
 * next page.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.view.XListView;

/**
 * Pull down reloads the comments from the first page; the footer loads the next page.
 */
class CommentRefreshListener implements XListView.IXListViewListener {
	final CommentActivity activity;

	CommentRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadComments(0);
	}

	@Override
	public void onLoadMore() {
		activity.loadComments(1);
	}
}
