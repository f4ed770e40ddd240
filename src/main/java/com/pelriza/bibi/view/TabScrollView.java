/*
 * Extends ScrollView with pull-to-refresh at the top and load-more at the bottom, placing all
 * children in one vertical LinearLayout that ends in a footer. Dragging up grows the footer's
 * bottom margin; on release a margin past 150px starts a load, and the Scroller then animates the
 * margin back to 0 through computeScroll. A Handler moves the scroll offset up to startYsize in
 * steps and, after a release, polls until scrolling stops before pulling back and possibly
 * refreshing. The haveRefresh flag allows one refresh or load at a time until stopRefresh or
 * stopLoadmore clears it.
 */
package com.pelriza.bibi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.pelriza.bibi.util.ULogger;

public class TabScrollView extends ScrollView {

	/**
	 * Footer bottom margin, in px, that must be exceeded on release to start a load.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 150;
	/**
	 * Finger movement is divided by this, so a 90px drag changes the margin by 50px.
	 */
	private final static float OFFSET_RADIO = 1.8f;
	private static final int SCROLL_DURATION = 400;
	private Scroller mScroller;

	private LinearLayout innerLayout;

	/**
	 * Resting scroll offset; smaller offsets are animated back up to it.
	 */
	int startYsize = 250;
	boolean haveRefresh = false;
	private MyListViewFooter footLayout;
	boolean isLoadFinish = false;// 判断是不否加载完成
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		private int lastY = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 carries the current offset in arg1 and the target in arg2, adding 35px
			// every 1ms; from 0 to 250 it scrolls 35, 70, ..., 245, then 280, and stops.
			if (msg.what == 1) {
				if (msg.arg1 < msg.arg2) {
					msg.arg1 += 35;
					TabScrollView.this.scrollTo(0, msg.arg1);
					handler.sendMessageDelayed(handler.obtainMessage(1,
							msg.arg1, msg.arg2, msg.obj), 1);
				}
			} else if (msg.what == 2) {
				// 等待滚动停止后再回到起始位置
				if (lastY == getScrollY()) {
					// A release at offset 30 settles, animates to startYsize and, because 30 lies
					// in 0..50, also fires onRefresh.
					if (getScrollY() < startYsize) {
						handler.sendMessageDelayed(
								handler.obtainMessage(1, getScrollY(),
										startYsize, this), 1);
						if(getScrollY()>=0&&getScrollY()<=50){
							onRefresh();
						}
					}
				} else {
					// Still moving: record the offset and poll again 1ms later.
					handler.sendMessageDelayed(handler.obtainMessage(2, this),
							1);
					lastY = getScrollY();
				}
			}
		}

	};
	private float mLastY = -1;
	private boolean canScroll;

	// 是 否可以加载更多
	private boolean isLoadMore = true;// 默认是可以加载更多的

	
	public TabScrollView(Context context) {
		super(context);
		iniLayout(context);
		
	}

	public TabScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniLayout(context);
		
	}

	public void setLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	/**
	 * 设置加载完成
	 * 
	 * @param loadFinish
	 *            true完成；false没有加载完成
	 */
	public void setLoadMoreFinish(boolean loadFinish) {
		// isLoadFinish gates footer dragging, the release trigger and footer clicks; only a false
		// argument sets it.
		if(loadFinish){
			footLayout.setState(3);
			isLoadFinish = false;
		}else{
			footLayout.setState(4);
			isLoadFinish = true;
		}
	}
	
	private void iniLayout(Context context) {
		mScroller=new Scroller(context, new DecelerateInterpolator());
		innerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams innerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		innerLayout.setLayoutParams(innerParam);
		innerLayout.setOrientation(LinearLayout.VERTICAL);

		footLayout = new MyListViewFooter(context);
		footLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!haveRefresh && isLoadFinish ){
					TabScrollView.this.onLoadmore();
				}
			}
		});
		
		// innerLayout is the ScrollView's single direct child; the footer is added first, so
		// addChild without an index places views after it.
		addView(innerLayout);
		addChild(footLayout);
	}

	
	public void setStartYsize(int startYsize) {
		this.startYsize = startYsize;
		// The animation only moves to larger offsets, since message 1 stops once the current
		// offset reaches the target.
		handler.sendMessageDelayed(
				handler.obtainMessage(1, getScrollY(), this.startYsize, this),
				1);
	}

	public void addChild(View child) {
		innerLayout.addView(child);
	}

	public void addChild(View child, int index) {
		innerLayout.addView(child, index);
	}

	/**
	 * 刷新触发事件
	 */
	final void onRefresh(){
		// onRefresh and onLoadmore share this flag, so neither fires while the other is pending.
		if (!haveRefresh && refreshListener != null) {
			haveRefresh = true;
			refreshListener.onRefresh();
		}
	}

	final void onLoadmore(){
		if(!haveRefresh && refreshListener != null){
			haveRefresh = true;
			footLayout.setState(2);
			refreshListener.onLoadmore();
		}
	}
	/**
	 * 设置底部是否显示
	 * 
	 * @param isgone
	 *            true隐藏；false显示
	 */
	public void setfootGone(boolean isgone) {
		footLayout.setfootGone(isgone);
	}

	public void setAnimaStart() {
		handler.sendMessageDelayed(
				handler.obtainMessage(1, getScrollY(), startYsize, this), 1);
	}

	@SuppressLint("NewApi")
	public void stopRefresh() {
		haveRefresh = false;
		if(getScaleY()<startYsize&&isScrollTop){
			setAnimaStart();
		}
		invalidate();
	}

	public void stopLoadmore() {
		haveRefresh = false;
		// Returns the footer to its normal state 0.
		footLayout.setState(0);
	}

	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		public void onRefresh();

		public void onLoadmore();
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * One callback for both: isTop is true for a pull at the top, false for loading more.
	 */
	public interface OnRefreshScorllListener {
		public void onRefresh(boolean isTop);
	}

	/**
	 * Adapts the single-callback listener: refresh passes true, load-more passes false.
	 */
	public void setonRefreshListener(final OnRefreshScorllListener listener) {
		setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh(true);
			}

			@Override
			public void onLoadmore() {
				listener.onRefresh(false);
			}
		});
	}

	OnTouchListener mGestureListener;

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (canScroll) {
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {// 上下移动
					canScroll = true;
				} else {
					canScroll = false;
				}
			}
			return canScroll;
		}
	}

	private boolean isScrollTop = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means unset; the first event seeds it so its delta is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			ULogger.i("记录按下的位置:" + mLastY);
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down; an upward move (negative) grows the footer.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();

			if (isLoadMore) { // 判断是否开启加载更多

				if ((footLayout.getBottomMargin() > 0 || deltaY < 0)
						&& !haveRefresh && isLoadFinish) {
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				} else {
					// Reached with isLoadFinish set during a pending load, or when the footer is
					// collapsed and the finger moves down; the margin still moves by the scaled
					// delta, without a state change.
					if (isLoadFinish) {// 当加载完成时才开始计算高度。
						footLayout.setBottomMargin((int) (footLayout
								.getBottomMargin() - (deltaY / OFFSET_RADIO)));
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isScrollTop) {
				// The settle poll starts 30ms after release.
				handler.sendMessageDelayed(handler.obtainMessage(2, getScrollY(),
						startYsize, this), 30);
			}
			if (footLayout.getBottomMargin() > PULL_LOAD_MORE_DELTA && isLoadFinish
					&& footLayout.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
				onLoadmore();
			}
			// Runs on every release, so the footer springs back even after starting a load.
			resetFooterHeight();
			break;
		}
		return super.onTouchEvent(ev);
	}
 
	
	public void setScrollTop(boolean isScrollTop) {
		this.isScrollTop = isScrollTop;
	}

	
	private void updateFooterHeight(float delta) {
		int bm = footLayout.getBottomMargin() + (int) delta;
		// Margin 140 plus delta 20 gives 160, above 150, so state 1; 150 or below sets state 0.
		if (bm > PULL_LOAD_MORE_DELTA && isLoadFinish) {
			// 超过150px
			footLayout.setState(1);
		} else {
			// 不超过150px的时候恢复普通状态
			footLayout.setState(0);
		}
		footLayout.setBottomMargin(bm);
	}

	private void resetFooterHeight() {
		int bottomMargin = footLayout.getBottomMargin();

		// Zero or negative margins are not animated; otherwise the Scroller runs from the margin
		// to 0 over 400ms.
		if (bottomMargin > 0) {

			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		//android滑动
		if (mScroller.computeScrollOffset()) {
			// Each frame applies the interpolated margin, and postInvalidate keeps frames coming
			// until the Scroller finishes.
			footLayout.setBottomMargin(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
	
}
