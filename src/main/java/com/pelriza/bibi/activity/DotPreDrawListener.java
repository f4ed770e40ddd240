/*
 * Measures a dot of IntroduceActivity just before it is drawn. Pre-draw calls that come before
 * layout report width 0 and are skipped, and the listener stays registered until a width appears.
 */
package com.pelriza.bibi.activity;

import android.view.ViewTreeObserver;

/**
 * Once the dot is laid out, takes the distance between two page dots: the dot's width plus the
 * same gap.
 */
class DotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final IntroduceActivity activity;

	DotPreDrawListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		if (activity.curDotImg.getWidth() > 0) {
			// For example, a 12 px dot gives 24 px between page dots.
			activity.dotInterval = activity.curDotImg.getWidth() * 2;
			activity.curDotImg.getViewTreeObserver().removeOnPreDrawListener(this);
		}
		return true;
	}
}
