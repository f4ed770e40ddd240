/*
 * A ScrollView whose single child is a vertical LinearLayout holding a pull-down header at index
 * 0, then a pull-up footer, then any views added through addChild. During a drag, onTouchEvent
 * grows the header's visible height at the top of the scroll, or the footer's bottom margin when
 * the content can't scroll further down. On release, a pull past a threshold calls the listener's
 * onRefresh or onLoadmore. The haveRefresh flag stays set until the host calls stopRefresh or
 * stopLoadmore. Those methods, and each release, start mScroller, which computeScroll applies
 * frame by frame to whichever view mScrollBack names.
 */
package com.pelriza.bibi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.util.CalendarUtils;
import com.pelriza.bibi.util.ULogger;

public class TabScrollViewTB extends ScrollView {

	/**
	 * Added to the ScrollView before any children are placed in it; addChild(view) appends to this
	 * layout, so such views come after the footer.
	 */
	private LinearLayout innerLayout;

	private XListViewHeader headerLayout;
	private MyListViewFooter footLayout;
	/**
	 * Read once on the first global layout and 0 until then; only mHeaderViewHeight acts as a
	 * threshold, the footer height is only logged.
	 */
	int mFootViewHeight;
	int mHeaderViewHeight;

	RelativeLayout mFootViewContent;
	RelativeLayout mHeaderViewContent;
	private TextView mHeaderTimeView;

	private Scroller mScroller; // used for scroll back
	/**
	 * In computeScroll, SCROLLBACK_HEADER drives the header's visible height and any other value
	 * drives the footer's bottom margin.
	 */
	private int mScrollBack;
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;

	private final static int SCROLL_DURATION = 400; // scroll back duration
	private final static int PULL_LOAD_MORE_DELTA = 150;// when pull up > 150px
														// at bottom, trigger load more

	// 刷新
	private float mLastY = -1; // save event y

	/**
	 * Example: a 90px finger move adds 50px, so the footer passes PULL_LOAD_MORE_DELTA after about
	 * 270px of upward drag.
	 */
	private static final float OFFSET_RADIO = 1.8f; // drag distance divisor

	// 上拉下拉刷新
	private OnRefreshListener refreshListener;
	private boolean canScroll;
	/**
	 * Set when a request reaches the listener and cleared by stopRefresh or stopLoadmore; while
	 * set, further refresh and load-more requests are ignored.
	 */
	boolean haveRefresh = false;

	// 下拉添加监听
	public interface OnRefreshListener {
		// 下拉刷新
		public void onRefresh();

		// 上拉加载
		public void onLoadmore();
	}

	public TabScrollViewTB(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniLayout(context);
	}

	public TabScrollViewTB(Context context) {
		super(context);
		iniLayout(context);
	}

	private void iniLayout(Context context) {

		mScroller = new Scroller(context, new DecelerateInterpolator());

		innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		footLayout = new MyListViewFooter(context);
		// A footer tap starts loading only while no request is pending.
		footLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!haveRefresh) {
					onLoadmore();
				}

			}
		});
		mFootViewContent = (RelativeLayout) footLayout
				.findViewById(R.id.xlistview_footer_content);
		headerLayout = new XListViewHeader(context);
		mHeaderViewContent = (RelativeLayout) headerLayout
				.findViewById(R.id.xlistview_header_content);
		mHeaderTimeView = (TextView) headerLayout
				.findViewById(R.id.xlistview_header_time);

		addView(innerLayout);
		addChild(footLayout);
		// Inserting the header at index 0 after the footer was appended gives the order header,
		// footer.
		addChild(headerLayout, 0);

		// init header height
		headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						mHeaderViewHeight = mHeaderViewContent.getHeight();
						// The listener removes itself after its first call, so the height is
						// captured once and later size changes are not re-read.
						getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		footLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						mFootViewHeight = mFootViewContent.getHeight();
						getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	public void addChild(View view) {
		innerLayout.addView(view);
	}

	/**
	 * A failing insert, such as an index out of range, is printed and the view is not added.
	 */
	public void addChild(View view, int index) {
		try {
			innerLayout.addView(view, index);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The header state changes even when a request is pending. If no listener is set, haveRefresh
	 * stays false and no request is recorded.
	 */
	private void onRefresh() {
		headerLayout.setState(2);
		if (!haveRefresh) {
			if (refreshListener != null) {
				ULogger.d("refresh:"+haveRefresh);
				haveRefresh = true;
				refreshListener.onRefresh();
			}
		}

	}

	final void onLoadmore() {
		footLayout.setState(2);
		
		if (!haveRefresh) {
			if (refreshListener != null) {
				haveRefresh=true;
				refreshListener.onLoadmore();
			}
		}

	}

	public void stopRefresh() {
		haveRefresh = false;
		headerLayout.setState(0);
		mHeaderTimeView.setText(CalendarUtils.getStringNowCalender());
		// The check also passes at 0, which starts a zero-length scroll; invalidate then makes
		// computeScroll run.
		if (headerLayout.getVisiableHeight() >= 0) {
			mScrollBack = SCROLLBACK_HEADER;
			mScroller.startScroll(0, headerLayout.getVisiableHeight(), 0,
					-headerLayout.getVisiableHeight(), SCROLL_DURATION);
		}
		invalidate();
	}

	public void stopLoadmore() {
		haveRefresh = false;
		footLayout.setState(0);
		// The footer is animated back to a margin of 0 only when it is actually pulled out.
		if (footLayout.getBottomMargin() > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, footLayout.getBottomMargin(), 0,
					-footLayout.getBottomMargin(), SCROLL_DURATION);
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// canScroll is re-evaluated only while true: a horizontal-dominant move sets it false
			// and it then stays false here.
			if (canScroll) {
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					canScroll = true;
				} else {
					canScroll = false;
				}
			}

			return canScroll;
		}
	}

	View.OnTouchListener mGestureListener;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no gesture is tracked; a first event that is not a down seeds mLastY, so its
		// deltaY is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			ULogger.i("记录按下的位置:" + mLastY);

			break;
		case MotionEvent.ACTION_UP:
			mLastY = -1;
			// The footer is checked first. A header release is handled only when no request is
			// pending; otherwise the header keeps its height.
			if (footLayout.getBottomMargin() > 0) {
				if (footLayout.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					ULogger.e("onLoadmore()");
					onLoadmore();
				}
				resetFooterHeight();
			} else if (headerLayout.getVisiableHeight() > 0) {
				if (!haveRefresh) {
					if (headerLayout.getVisiableHeight() > mHeaderViewHeight) {
						onRefresh();
					}
					resetHeaderHeight();
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive deltaY means the finger moved down since the previous event.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();

			if (deltaY<0) {
				ULogger.i("deltaY:"+deltaY
									+"            footLayout.getBottomMargin()"+footLayout.getBottomMargin()
									+"        mFootViewHeight"+mFootViewHeight
									+"    getBottom()"+getBottom()
									+"    getHorizontalScrollbarHeight()"+getHorizontalScrollbarHeight()
									);
			}

			if ((getScrollY() == 0) && (deltaY > 0)) {
				// 只有当滑动到顶部的时候才能下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				
			}  else if (deltaY < 0&&!canScrollVertically(1)) {
				// 上拉

				updateFooterHeight(-deltaY / OFFSET_RADIO);
				
			} 
			break;
		}

		// The event is always passed on, so the ScrollView's own scrolling runs alongside the
		// resizing.
		return super.onTouchEvent(ev);

	}

	/**
	 * 脚布局增加高度
	 * 
	 * @param deltaY
	 */
	private void updateFooterHeight(float deltaY) {
		// Example: a margin of 140 plus a delta of 20 gives 160, which is above 150, so state 1 is
		// set.
		int height = footLayout.getBottomMargin() + (int) deltaY;

		if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load
												// more.
			footLayout.setState(1);
		} else {
			footLayout.setState(0);
		}

		footLayout.setBottomMargin(height);
	}

	/**
	 * 脚布局复位
	 */
	private void resetFooterHeight() {
		// Unlike the header, the footer always animates back to 0.
		int bottomMargin = footLayout.getBottomMargin();
		if (bottomMargin > 0) { // 增加脚布局复位动画
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * 头布局复位
	 */
	private void resetHeaderHeight() {
		// A header pulled beyond its full height animates back to exactly that height, so it stays
		// fully shown while refreshing, e.g. 300 visible and 120 tall scrolls by -180; a shorter
		// pull hides it again.
		int height = headerLayout.getVisiableHeight();
		if (height == 0) {
			return;
		}

		int finalHeight = 0;

		// pulled past the header height: scroll back to show the whole header
		if (height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, (finalHeight - height),
				SCROLL_DURATION);
		// trigger computeScroll
		invalidate();

	}

	/**
	 * 头布局增加高度
	 * 
	 * @param deltaY
	 */
	private void updateHeaderHeight(float deltaY) {
		// The cast truncates, so a 1px move (0.55 after the divisor) adds nothing to the height.
		headerLayout.setVisiableHeight((int) deltaY
				+ headerLayout.getVisiableHeight());
		if (headerLayout.getVisiableHeight() > mHeaderViewHeight) { // height
																	// enough
																	// to
																	// invoke
																	// refresh.
			headerLayout.setState(1);

		} else {
			headerLayout.setState(0);
		}

	}

	// applies the scroll-back animation to the header or footer
	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame writes its current Y into the chosen view, and
		// postInvalidate requests the next frame; this stops once computeScrollOffset returns
		// false.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				headerLayout.setVisiableHeight(mScroller.getCurrY());
			} else {
				footLayout.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

}
