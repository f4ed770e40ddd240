/*
 * Callback interface for a list with a second head view. Each method receives the tapped view
 * along with the views or values the tap concerns, so the implementer can update those views
 * directly.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.TextView;

/**
 * Told of the taps in a list that carries a second head view (XListView.addHeadViewTwo): its
 * hint, its address row, a list row by position, and an item's picture.
 */
public interface OnHeadViewListener {
	void onHintClickListener(View view, String query, TextView errorInfo);

	void onAddressClickListener(View view, TextView locationProgress, TextView locationAddress, TextView reloadBtn);

	/**
	 * position is the position of the tapped list row.
	 */
	void onListItemClickListener(View view, int position);

	void onimageClickListener(View mGeoLay, TextView cowryLocText, int mPosition);
}
