/*
 * Scales the whole view with setScaleX and setScaleY from a scale detector, keeping the scale
 * between one and three across gestures; single-finger touches go to ImageView as usual.
 */
package com.pelriza.bibi.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A photo shown whole in its view. Two fingers zoom it in (up to 3 times) and out again; a tap is
 * a click.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private boolean zooming;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Each step multiplies the scale and clamps it: 2.5 times a factor of 1.5 gives
				// 3.75, which is kept at 3.
				scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// A gesture with a second finger zooms, from then until the last finger is up; it is no
		// click and the pager does not turn the page meanwhile.
		zooming = zooming || event.getPointerCount() > 1;
		if (zooming) {
			// Stops the parent from intercepting for the rest of the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			setPressed(false);
			int action = event.getActionMasked();
			// The masked action keeps the flag set through one finger's pointer-up, ending it only
			// on the last finger's up or a cancel.
			zooming = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
			return true;
		}
		return super.onTouchEvent(event);
	}
}
