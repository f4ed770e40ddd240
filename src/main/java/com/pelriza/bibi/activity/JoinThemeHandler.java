/*
 * Applies select and deselect messages to the activity's list of chosen cids, then passes the
 * list's new size to updateCount.
 */
package com.pelriza.bibi.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps the selection of items to recommend: what 1 selects the item whose cid is in arg1, what 0
 * deselects it; the counter follows.
 */
class JoinThemeHandler extends Handler {
	final JoinThemeActivity activity;

	JoinThemeHandler(JoinThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Boxing arg1 makes remove take the Object overload, so it drops that cid rather than the
		// element at index arg1.
		Integer cid = Integer.valueOf(msg.arg1);
		if (msg.what == 1) {
			// The contains check keeps each cid in the list once, so selecting it twice does not
			// raise the count.
			if (!activity.selectedIds.contains(cid)) {
				activity.selectedIds.add(cid);
			}
		} else {
			activity.selectedIds.remove(cid);
		}
		activity.updateCount(activity.selectedIds.size());
	}
}
