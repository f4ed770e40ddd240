/*
 * Overrides only the height measure, so the list is as tall as all its rows.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a scroll view: it measures all its rows, so the scroll view scrolls it whole.
 */
public class MyListViewToScroll extends ListView {

	public MyListViewToScroll(Context context) {
		super(context);
	}

	public MyListViewToScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height makes ListView measure every row; the size is shifted by two
		// because a measure spec keeps its mode in the top two bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
