/*
 * Draws the dots itself in onDraw from two fields, the dot count and the current index; each
 * setter stores its value and invalidates to trigger a redraw.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, centred; the current page's dot is red, the others
 * grey.
 */
public class PageIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The number of dots.
	 */
	public void setIndicator(int count) {
		this.count = count;
		invalidate();
	}

	/**
	 * The dot shown as current.
	 */
	public void setCurrIndicator(int index) {
		this.current = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = 3 * getResources().getDisplayMetrics().density;
		// Radius is 3 dp and centres are 12 dp apart, so each gap equals a dot's diameter.
		float step = radius * 4;
		// First centre, chosen so the row is centred: with width 300 px, density 2 and 5 dots,
		// step 24 gives x = (300 - 96) / 2 = 102, so the centres run from 102 to 198.
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.parseColor("#e74131") : Color.parseColor("#999999"));
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
