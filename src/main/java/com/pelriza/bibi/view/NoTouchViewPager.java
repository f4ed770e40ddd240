/*
 * Turns off both touch hooks of ViewPager, while leaving paging by code as it is.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that the finger does not swipe: pages change only through setCurrentItem, so touches go
 * to the page's own views.
 */
public class NoTouchViewPager extends ViewPager {

	public NoTouchViewPager(Context context) {
		super(context);
	}

	public NoTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false consumes nothing, so touches that no child takes pass back to the
		// parent.
		return false;
	}
}
