/*
 * Forces a RelativeLayout to be square by taking its width from the parent's width spec and then
 * measuring children at that width on both axes.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout
{

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a minimum of 0, an UNSPECIFIED spec yields 0; AT_MOST 300 yields 300, so children
		// measure at 300 by 300.
		int  width = getDefaultSize(0,widthMeasureSpec);
		int  height = getDefaultSize(0,heightMeasureSpec);
		setMeasuredDimension(width, height);
		// 高度与宽度相同
		int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
	}

}
