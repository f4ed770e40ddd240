/*
 * Runs on every global layout of the FindActivity list until its width is known; a width of 0
 * means the list has not been laid out yet.
 */
package com.pelriza.bibi.activity;

import android.view.ViewTreeObserver;

/**
 * Once the theme list is laid out, its width becomes the width of the theme pictures.
 */
class FindLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FindActivity activity;

	FindLayoutListener(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.listView.getWidth() > 0) {
			// The listener is removed before the adapter is notified, so the redraw that follows
			// does not run it again.
			activity.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			activity.adapter.setColumnWidth(activity.listView.getWidth());
			activity.adapter.notifyDataSetChanged();
		}
	}
}
