/*
 * Inflates the footer layout and switches its spinner and hint by state number; XListView also
 * uses the content's bottom margin as the distance the list's end has been pulled up.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelriza.bibi.R;

/**
 * 加载更多的底部: tap or pull up to load the next page. States: 0 and 4 load more, 1 release to
 * load, 2 loading, 3 everything is loaded.
 */
public class MyListViewFooter extends LinearLayout {
	private final View content;
	private final View progressBar;
	private final TextView hintText;

	public MyListViewFooter(Context context) {
		this(context, null);
	}

	public MyListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null));
		content = findViewById(R.id.xlistview_footer_content);
		progressBar = findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Only state 2 shows the spinner in place of the hint; every state except 1 and 3 shows
		// the normal hint, so 0 and 4 look the same.
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		hintText.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
		hintText.setText(state == 1 ? R.string.xlistview_footer_hint_ready
				: state == 3 ? R.string.xlistview_footer_hint_finish : R.string.xlistview_footer_hint_normal);
	}

	public void setBottomMargin(int height) {
		// The cast needs the content's layout parameters to be LinearLayout ones.
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		// Negative heights, from pulling back past zero, are stored as 0.
		lp.bottomMargin = Math.max(0, height);
		content.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	/**
	 * true hides the footer, false shows it.
	 */
	public void setfootGone(boolean gone) {
		// Only the content is hidden; the footer view itself stays in the list.
		content.setVisibility(gone ? View.GONE : View.VISIBLE);
	}
}
