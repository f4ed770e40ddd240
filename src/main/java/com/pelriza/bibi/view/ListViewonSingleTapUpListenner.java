/*
 * Callback with no arguments; the tapped row is not passed.
 */
package com.pelriza.bibi.view;

/**
 * Told by DelSlideListView when the list is tapped.
 */
public interface ListViewonSingleTapUpListenner {
	void onSingleTapUp();
}
