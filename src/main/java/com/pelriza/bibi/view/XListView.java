/*
 * Puts its own touch handling ahead of ListView's: at the top the finger's movement grows the
 * header, at the end it grows the footer's bottom margin, and on release the size reached decides
 * whether the listener is called. refreshing and loading block a second request until stopRefresh
 * or stopLoadMore; loadEnabled is the working load switch that setPullLoadFinish and startRefresh
 * change, and pullLoadEnabled is the caller's own setting.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.activity.OnHeadViewListener;

/**
 * 下拉刷新、上拉加载的列表: pulling the top down past the header's height and letting go
 * refreshes; tapping the footer, or pulling the bottom up, loads the next page. The listener is
 * told; it ends either with stopRefresh or stopLoadMore.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger distance is divided by this, so a 90 px drag moves the header or footer 50 px.
	 */
	private static final float PULL_RATIO = 1.8f;
	/**
	 * The footer margin, in pixels, past which a release loads more.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private final XListViewHeader header;
	private final MyListViewFooter footer;
	private final TextView timeText;
	private IXListViewListener listener;
	private boolean refreshEnabled = true;
	private boolean loadEnabled;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loading;
	private boolean footerAdded;
	/**
	 * -1 means no earlier position, so the next event only records where the finger is.
	 */
	private float lastY = -1;
	private View headViewTwo;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new XListViewHeader(context);
		timeText = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header, null, false);
		footer = new MyListViewFooter(context);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		// The footer goes in once, before the first adapter, however often setAdapter is called.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Adds a second head view below the refresh header, so the first row of the adapter is at
	 * position 2; a tapped row is reported to the listener with its list position. One view can
	 * stand in one list only: a list given a view that another list already shows keeps an empty
	 * head in its place.
	 */
	public void addHeadViewTwo(final View view, final OnHeadViewListener headListener) {
		headViewTwo = view;
		FrameLayout holder = new FrameLayout(getContext());
		if (view.getParent() == null) {
			holder.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		addHeaderView(holder, null, false);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				headListener.onListItemClickListener(row, position);
			}
		});
	}

	/**
	 * Shows or hides the second head view; its first text line shows the given text.
	 */
	public void setHeadViewTwoState(boolean show, String text) {
		// Needs addHeadViewTwo first; only direct children are searched, and the first TextView
		// among them gets the text.
		headViewTwo.setVisibility(show ? View.VISIBLE : View.GONE);
		if (headViewTwo instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) headViewTwo;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof TextView) {
					((TextView) group.getChildAt(i)).setText(text);
					break;
				}
			}
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		loadEnabled = enable;
		footer.setfootGone(!enable);
		footer.setState(0);
	}

	/**
	 * false: there is no further page; the footer says so and loads nothing.
	 */
	public void setPullLoadFinish(boolean more) {
		loadEnabled = more;
		footer.setState(more ? 0 : 3);
	}

	public void setRefreshTime(String time) {
		timeText.setText(time);
	}

	/**
	 * Shows the refreshing header, without telling the listener. The list starts over, so pulling
	 * up loads more again where setPullLoadEnable allows it.
	 */
	public void startRefresh() {
		// Loading is turned back on only when the caller allowed it; a list that never had it
		// stays without.
		if (pullLoadEnabled) {
			loadEnabled = true;
			footer.setState(0);
		}
		refreshing = true;
		header.setState(2);
		header.setVisiableHeight(headerHeight());
	}

	public void stopRefresh() {
		refreshing = false;
		header.setState(0);
		header.setVisiableHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setBottomMargin(0);
		// After the last page the footer keeps its finished state.
		if (loadEnabled) {
			footer.setState(0);
		}
	}

	void startLoadMore() {
		// Blocks a second load while one runs, and any call made with loading off or with no
		// listener.
		if (loadEnabled && !loading && listener != null) {
			loading = true;
			footer.setState(2);
			listener.onLoadMore();
		}
	}

	private int headerHeight() {
		// 60 dp in pixels, for example 180 at density 3; it is both the refresh threshold and the
		// open header's height.
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float delta = (ev.getRawY() - lastY) / PULL_RATIO;
			lastY = ev.getRawY();
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || delta > 0)) {
				header.setVisiableHeight((int) (header.getVisiableHeight() + delta));
				header.setState(header.getVisiableHeight() > headerHeight() ? 1 : 0);
				return true;
			}
			if (loadEnabled && !loading && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || delta < 0)) {
				footer.setBottomMargin((int) (footer.getBottomMargin() - delta));
				footer.setState(footer.getBottomMargin() > PULL_LOAD_MORE_DELTA ? 1 : 0);
				return true;
			}
			break;
		default:
			// Every action other than down and move ends the pull here and resets lastY.
			lastY = -1;
			if (!refreshing && header.getVisiableHeight() > 0) {
				// Released past the threshold with a listener set, the header stays open as
				// refreshing and the listener is told; otherwise it collapses.
				if (refreshEnabled && header.getVisiableHeight() > headerHeight() && listener != null) {
					startRefresh();
					listener.onRefresh();
				} else {
					header.setVisiableHeight(0);
				}
			}
			if (!loading && footer.getBottomMargin() > 0) {
				if (footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// The margin always springs back; a started load shows in the footer's state.
				footer.setBottomMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
