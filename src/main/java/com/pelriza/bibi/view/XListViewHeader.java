/*
 * Holds the inflated header layout in a container whose layout height is the header's visible
 * height, starting at 0, and switches arrow, spinner and hint by state.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelriza.bibi.R;

/**
 * 下拉刷新的头部: grows while the list is pulled down. States: 0 pull to refresh, 1 release to
 * refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {
	private final LinearLayout container;
	private final View arrow;
	private final ProgressBar progressBar;
	private final TextView hintText;

	public XListViewHeader(Context context) {
		this(context, null);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// Height 0 keeps the header collapsed until XListView pulls it open.
		addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		arrow = findViewById(R.id.xlistview_header_arrow);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
	}

	public void setState(int state) {
		// INVISIBLE keeps the arrow's and spinner's space, so the hint does not shift; any state
		// except 0 and 1 shows the loading hint.
		arrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		hintText.setText(state == 0 ? R.string.xlistview_header_hint_normal
				: state == 1 ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_loading);
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Clamped at 0, because XListView adds negative deltas when the finger moves back up.
		lp.height = Math.max(0, height);
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Reads the height last set, not a measured one, so it is current right after
		// setVisiableHeight.
		return container.getLayoutParams().height;
	}
}
