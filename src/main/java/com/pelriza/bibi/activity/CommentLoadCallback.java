/*
 * Handles the result of a comment list request and shares page, adapter, listView and the loading
 * state with CommentActivity.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.entity.CommentInfo;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.util.DataUtil;

import java.util.List;

/**
 * Shows a page of comments: the first page replaces the list, later pages add to it. A page of
 * fewer than 10 is the last one.
 */
class CommentLoadCallback implements ResultCallback {
	final CommentActivity activity;

	CommentLoadCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onResponse(int statusCode, Object obj) {
		List<CommentInfo> comments = (List<CommentInfo>) obj;
		// page still holds the number of the page just fetched, because it is advanced only after
		// the rows are in; so page 1 means a fresh list.
		if (activity.page == 1) {
			activity.adapter.clear();
		}
		activity.adapter.addComments(comments);
		activity.adapter.notifyDataSetChanged();
		// The flag is true when the page holds 10 or more rows; for example, 7 rows pass false.
		activity.listView.setPullLoadFinish(comments.size() >= 10);
		// An empty page leaves page unchanged, so the next load asks for the same page again.
		if (comments.size() > 0) {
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
