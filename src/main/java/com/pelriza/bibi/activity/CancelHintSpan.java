/*
 * A clickable span that, when tapped, opens the same confirmation action sheet as the cancel
 * button, with the snapshot screen as both context and listener. It draws its text underlined in
 * the link colour.
 */
package com.pelriza.bibi.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelriza.bibi.util.ActionSheet;

/**
 * The "取消订单" link in the seller's face-to-face hint: it asks, as the cancel button does, before
 * cancelling the order.
 */
class CancelHintSpan extends ClickableSpan {
	final OrderSnapActivity activity;

	CancelHintSpan(OrderSnapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		ActionSheet.showSheet(activity, activity, 2, "取消订单就少一笔生意哟！");
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#e74131"));
		ds.setUnderlineText(true);
	}
}
