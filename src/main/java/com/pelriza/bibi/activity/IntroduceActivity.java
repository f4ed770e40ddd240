/*
 * Shows three full-screen intro images in a ViewPager, with a dot indicator that slides between
 * page positions. onCreate builds one ImageView per drawable into pageViews and passes that same
 * list to ImagePagerAdapter, so the activity and the adapter share one list. The pre-draw,
 * page-change and button listeners each receive this activity. animateDotTo moves the dot using
 * dotInterval and currentId. The back key closes the screen.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak") public class IntroduceActivity extends AppActivity{
	private  static final int INDEX_FIRST = 0;
	private  static final int INDEX_SECOND = 1;
	TextView skipBtn, beginBtn;
	ImageView curDotImg;
	int dotInterval, helpPageIndex;
	int[] imgResIdArrs = {R.drawable.introduce001, R.drawable.introduce002, R.drawable.introduce003};
	int currentId = INDEX_FIRST;
	private ViewPager viewPager;
	ImagePagerAdapter adapter;
	private List<View> pageViews;
	Handler leaveHandler = new IntroduceHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActivity(this);
		setContentView(R.layout.introduce_layout);		
		pageViews = new ArrayList<View>();
		// Falls back to 2 when the launching intent has no "help" extra.
		helpPageIndex = getIntent().getIntExtra("help", 2);
		beginBtn = (TextView) findViewById(R.id.beginBtn);
		skipBtn = (TextView) findViewById(R.id.closeBtn);
		skipBtn.setOnClickListener(new IntroduceCloseListener(this));
		beginBtn.setOnClickListener(new IntroduceBeginListener(this));
		for (int i = 0; i < imgResIdArrs.length; i++) {
			ImageView img = new ImageView(this);
			img.setImageResource(imgResIdArrs[i]);
			// Each page fills the pager, and FIT_XY stretches the image to those bounds whatever
			// its aspect ratio.
			img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(img);
		}		
		curDotImg = (ImageView) findViewById(R.id.cur_dot);
		
		ViewTreeObserver treeObserver = curDotImg.getViewTreeObserver();
		treeObserver.addOnPreDrawListener(new DotPreDrawListener(this));
		
		adapter = new ImagePagerAdapter(pageViews);
		viewPager = (ViewPager) findViewById(R.id.contentPager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new IntroducePageChangeListener(this));
		
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	protected void onDestroy() {
		// The adapter holds the same list object as pageViews, so this empties the list seen
		// through both references.
		adapter.clearViews();
		pageViews.clear();
		super.onDestroy();
	}

	/**
	 * Serves views that were built in advance, and the page object for each position is the view
	 * itself.
	 */
	class ImagePagerAdapter extends PagerAdapter{		
		private List<View> views;
		public void clearViews(){
			views.clear();
		}
		public ImagePagerAdapter(List<View> list){
			views = list;
		}		
		/**
		 * Removes the view at this position from the pager, which relies on the list still holding
		 * it when the pager calls this.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
		@Override
		public void finishUpdate(View container) {
		}
		@Override
		public int getCount() {
			return views.size();
		}
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Parcelable saveState() {
			// Keeps no adapter state across pager save and restore.
			return null;
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		@Override
		public void startUpdate(View container) {
		}
	}
	
	void animateDotTo(int id)
	{
		// Example: with dotInterval 40, currentId 0 and id 2, the dot slides from x 0 to x 80 over
		// 300 ms. currentId is not changed here, so callers must update it.
		TranslateAnimation transAmi = new TranslateAnimation(dotInterval*currentId, dotInterval*id,
				0, 0);
		transAmi.setDuration(300);
		// A TranslateAnimation does not move the view's layout, so fillAfter is what keeps the dot
		// drawn at its end position.
		transAmi.setFillAfter(true);		
		curDotImg.startAnimation(transAmi);
	}
	
	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {					
			switch (event.getKeyCode()) {					
				case KeyEvent.KEYCODE_BACK: {		
					// The screen finishes on key down, and the event is still passed to super
					// afterwards.
					finish();
					break;
				}
				default:
					break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
