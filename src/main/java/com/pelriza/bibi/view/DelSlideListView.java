/*
 * Feeds every touch to a gesture detector alongside the normal list handling, and turns its
 * horizontal flings into calls on the delete listener and its taps into calls on the tap listener.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose rows can be swiped: a fling to the left over a row that may be deleted reports
 * onDelete with its position, a fling to the right reports onBack, and a tap onSingleTapUp. Row
 * clicks work as in any list.
 */
public class DelSlideListView extends ListView {
	private OnDeleteListioner deleteListioner;
	private ListViewonSingleTapUpListenner singleTapUpListenner;
	private final GestureDetector detector;

	public DelSlideListView(Context context) {
		this(context, null);
	}

	public DelSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (singleTapUpListenner != null) {
					singleTapUpListenner.onSingleTapUp();
				}
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only flings faster across than down count: velocityX -900 with velocityY 300 is
				// a left fling, while 300 across with 900 down is a scroll and is ignored.
				if (deleteListioner == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				// The row is the one under the fling's first touch, not where it ended.
				int position = pointToPosition((int) e1.getX(), (int) e1.getY());
				if (velocityX < 0 && position != INVALID_POSITION && deleteListioner.isCandelete(position)) {
					deleteListioner.onDelete(position);
				} else if (velocityX > 0) {
					deleteListioner.onBack();
				}
				return false;
			}
		});
	}

	public void setDeleteListioner(OnDeleteListioner listener) {
		deleteListioner = listener;
	}

	public void setSingleTapUpListenner(ListViewonSingleTapUpListenner listener) {
		singleTapUpListenner = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector's answer is ignored and super always runs, so scrolling and row clicks
		// still work.
		detector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}
}
