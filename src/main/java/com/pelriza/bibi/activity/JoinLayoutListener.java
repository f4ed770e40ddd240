/*
 * Sets the spacer height on JoinThemeActivity's listAdapter in two steps: zero in the constructor,
 * then the measured height of joinLayout on the first layout that reports one.
 */
package com.pelriza.bibi.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * The commit bar lies over the foot of the list: once it is laid out, the last row gets a spacer
 * of its height, so that row can be scrolled clear of the bar. Until then the spacer has none.
 */
class JoinLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final JoinThemeActivity activity;

	JoinLayoutListener(JoinThemeActivity activity) {
		this.activity = activity;
		// Setting the zero height at construction means rows drawn before layout have no gap.
		activity.listAdapter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
	}

	@Override
	public void onGlobalLayout() {
		if (activity.joinLayout.getHeight() > 0) {
			activity.joinLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			// For example, a 120 px bar gives a 120 px spacer; the divider is switched on at the
			// same time and the adapter is redrawn.
			activity.listAdapter.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, activity.joinLayout.getHeight()));
			activity.listAdapter.setShowDivider(true);
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
