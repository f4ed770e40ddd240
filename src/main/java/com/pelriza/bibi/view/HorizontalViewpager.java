/*
 * Shows a horizontally scrolling strip of remote images and reports which one is centred once
 * scrolling stops. Each image sits in its own padded row added to ParentLinear. On finger release,
 * onTouchEvent posts a message that makes the handler poll scrollX until two reads match, then
 * getindexnum turns that position into an index for the listener. Every construction also writes
 * the display density and screen size into static fields shared by all instances.
 */
package com.pelriza.bibi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelriza.bibi.R;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.ULogger;

@SuppressLint("NewApi")
public class HorizontalViewpager extends HorizontalScrollView {
	private float mLastX = -1;
	private LinearLayout ParentLinear;
	private Point screenPoint;
	private Context mContext;
	/**
	 * These defaults hold only until the first instance is built, since iniLayout overwrites them.
	 */
	public static float density = 2.0f;
	public static Point screenSize = new Point(480, 800);
	public static boolean isPad = false;
	private View otherTouch;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		private int lastX = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			View v = (View) msg.obj;
			if (msg.what == 2) {
				if (lastX == v.getScrollX()) {
					// 停下来了
					if (listener != null) {
						listener.ChangeIndex(getindexnum(lastX));
					}
				} else {
					handler.sendMessageDelayed(handler.obtainMessage(2, v), 1);
					lastX = v.getScrollX();
				}
			}
		}
	};

	public void setOnPictrueChageLinstener(
			PictrueChageLinstener listener) {
		this.listener = listener;
	}

	PictrueChageLinstener listener;

	public interface PictrueChageLinstener {
		public void ChangeIndex(int Pictruenum);
	}

	public HorizontalViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniLayout(context);
	}

	public HorizontalViewpager(Context context) {
		super(context);
		iniLayout(context);
	}

	private void iniLayout(Context context) {
		// 初始化布局
		mContext = context;
		density = context.getResources().getDisplayMetrics().density;

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenPoint = new Point();
		display.getSize(screenPoint);
		screenSize.x = screenPoint.x;
		screenSize.y = screenPoint.y;

		ParentLinear = new LinearLayout(context);
		ParentLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ParentLinear.setBackgroundColor(Color.WHITE);
		ParentLinear.setOrientation(LinearLayout.HORIZONTAL);
		// Strip padding is 1/12 of screen width on the left and 1/6 on the right, so a 720-pixel
		// screen gives 60 and 120 pixels.
		ParentLinear.setPadding(screenPoint.x / 12, 0, screenPoint.x / 6,
				0);
		addView(ParentLinear);
	}

	public void Clear() {
		ParentLinear.removeAllViews();
	}

	public void setImageUrl(String url, OnClickListener listener) {
		setChildView(url, listener);
	}

	private void setChildView(String url, OnClickListener listener) {
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Every image row adds another 1/12 of screen width before its image.
		linearLayout.setPadding(screenPoint.x / 12, 0, 0, 0);
		setLinearChild(linearLayout, url, listener);
	}

	private void setLinearChild(LinearLayout linearLayout, String url,
			OnClickListener listener) {
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The bundled drawable is shown until PictureUtil loads the picture from url.
		imageView.setImageResource(R.drawable.pic_cowry02);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setBackgroundColor(Color.WHITE);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ViewGroup.LayoutParams lp2 = imageView.getLayoutParams();
		// Each image is two thirds of screen width, 480 pixels on a 720-pixel screen.
		lp2.width = screenPoint.x * 2 / 3;
		imageView.setLayoutParams(lp2);
		ULogger.i("图片路径" + url);
		imageView.setTag(url);
		
		PictureUtil.loadPicture(mContext, imageView, url, 4);
		
		imageView.setOnClickListener(listener);
		linearLayout.addView(imageView);
		ParentLinear.addView(linearLayout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastX == -1) {
			mLastX = ev.getRawY();
		}
		// The other view gets every event before this view handles it.
		if (otherTouch != null) {
			otherTouch.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			mLastX = ev.getRawX();
			break;

		// Starts the stop-detection polling 5 ms after release, so the fling has begun before
		// scrollX is first compared.
		case MotionEvent.ACTION_UP:
			// 放开手指左右改变
			handler.sendMessageDelayed(handler.obtainMessage(2, this), 5);

			break;
		case MotionEvent.ACTION_CANCEL: {
			break;
		}
		}
		// Scrolling and flinging are still left to HorizontalScrollView.
		return super.onTouchEvent(ev);
	}

	public void setOtherTouch(View view) {
		this.otherTouch = view;

	}

	/**
	 * zoom is three quarters of screen width in integer arithmetic and boundaries lie at zoom/2 +
	 * leftspace + k·zoom; with width 720, zoom is 540 and leftspace 60, so boundaries are 330,
	 * 870, 1410, and scrollX 900 gives index 2. Positions past the sixth range fall back to 0.
	 */
	final int getindexnum(int X) {
		int indexint = 0;
		float zoom = screenPoint.x * 3 / 4;
		float leftspace = screenPoint.x / 12;
		if (X < zoom / 2 + leftspace) {
			// 第一张
		} else if (X >= zoom / 2 + leftspace && X < zoom / 2 + leftspace + zoom) {
			indexint = 1;
		} else if (X >= zoom / 2 + leftspace + zoom
				&& X < zoom / 2 + leftspace + zoom * 2) {
			indexint = 2;
		} else if (X >= zoom / 2 + leftspace + zoom * 2
				&& X < zoom / 2 + leftspace + zoom * 3) {
			indexint = 3;
		} else if (X >= zoom / 2 + leftspace + zoom * 3
				&& X < zoom / 2 + leftspace + zoom * 4) {
			indexint = 4;
		} else if (X >= zoom / 2 + leftspace + zoom * 4
				&& X < zoom / 2 + leftspace + zoom * 5) {
			indexint = 5;
		}

		return indexint;

	}

}
