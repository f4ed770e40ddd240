/*
 * Attached to the hint TextView of OrderSnapActivity; it maps a touch to a character offset and
 * looks for a ClickableSpan at that offset.
 */
package com.pelriza.bibi.activity;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the hint text take only touches on its link: a tap on the link runs it, any other touch
 * goes on as if the text had no link.
 */
class HintTouchListener implements View.OnTouchListener {
	final OrderSnapActivity activity;

	HintTouchListener(OrderSnapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TextView text = (TextView) v;
		Layout layout = text.getLayout();
		// Before layout, or when the text has no spans, the touch is passed on.
		if (layout == null || !(text.getText() instanceof Spanned)) {
			return false;
		}
		// Touch coordinates become text coordinates by subtracting the padding and adding the
		// scroll.
		int x = (int) event.getX() - text.getTotalPaddingLeft() + text.getScrollX();
		int y = (int) event.getY() - text.getTotalPaddingTop() + text.getScrollY();
		int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(offset, offset, ClickableSpan.class);
		// If there is no link at that offset, returning false lets the view handle the touch
		// itself.
		if (links.length == 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			links[0].onClick(text);
		}
		// Returning true on ACTION_DOWN over a link keeps the gesture here, so its ACTION_UP
		// arrives and runs the link.
		return true;
	}
}
