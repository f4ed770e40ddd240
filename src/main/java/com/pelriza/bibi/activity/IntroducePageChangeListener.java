/*
 * Tracks the intro's ViewPager; only page selection is handled, and the scroll callbacks do
 * nothing.
 */
package com.pelriza.bibi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The dot follows the page; the begin button shows on the last page.
 */
class IntroducePageChangeListener implements ViewPager.OnPageChangeListener {
	final IntroduceActivity activity;

	IntroducePageChangeListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// currentId still holds the previous page while animateDotTo runs and is updated only
		// afterwards.
		activity.animateDotTo(position);
		activity.currentId = position;
		// For example, with 4 images only position 3 shows the begin button.
		boolean last = position == activity.imgResIdArrs.length - 1;
		activity.beginBtn.setVisibility(last ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
