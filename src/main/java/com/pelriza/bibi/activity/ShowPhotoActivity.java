/*
 * Shows full-screen images, one per page, in a pager with a page indicator, starting at a chosen
 * index; tapping the pager or an image closes the screen. onCreate copies the URL list and start
 * index from the intent, then initViews builds one PhotoView per URL, starts each picture load and
 * hands the views to PhotoPagerAdapter. The adapter adds and removes those same views as the pager
 * pages, and its list is cleared in onDestroy.
 */
package com.pelriza.bibi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.view.PageIndicator;
import com.pelriza.bibi.view.photoview.HackyViewPager;
import com.pelriza.bibi.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图展示
 */
public class ShowPhotoActivity extends Activity {

	private int startIndex=0;	
	PageIndicator indicator;
	@SuppressWarnings("rawtypes")
	private List<PhotoView> photoViews;
	private HackyViewPager viewPager;
	private List<String> imageUrls;
	
	/**
	 * Intent extra keys: callers pass a string list under "imglist" and the start position under
	 * "index", as ShopActivity does.
	 */
	public static String EXTRA_IMAGE_LIST="imglist";
	public static String EXTRA_INDEX="index";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoViews=new ArrayList<PhotoView>();
		imageUrls=new ArrayList<String>();
		Intent intent=getIntent();
		// Without the list extra, the URL list stays empty and the start index stays 0, so the
		// pager has no pages.
		if(intent.getStringArrayListExtra(EXTRA_IMAGE_LIST)!=null){
			imageUrls.addAll(intent.getStringArrayListExtra(EXTRA_IMAGE_LIST));
			startIndex=intent.getIntExtra(EXTRA_INDEX, 0);
		}
	    	
		setContentView(R.layout.viewpager_layout);		
    	initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	    
    @Override
    protected void onDestroy() {
    	adapter.clearViews();
    	super.onDestroy();
    }
	
	PhotoPagerAdapter adapter;
	@SuppressWarnings("rawtypes")
	private void initViews() {
		viewPager = (HackyViewPager) findViewById(R.id.pager_view_photo_hackyview);
		indicator=(PageIndicator) findViewById(R.id.pager_view_photo_pageIndicator);
		adapter = new PhotoPagerAdapter();
		viewPager.setAdapter(adapter);
		// Set here for the still-empty adapter and set again after the views are added below.
		indicator.setIndicator(adapter.getCount());
		indicator.setCurrIndicator(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) { }
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
				// Updated on every scroll callback with the position of the page at the left, so
				// the indicator follows the drag.
				indicator.setCurrIndicator(position);
			}
			@Override
			public void onPageSelected(int position) { }
		});
		
		viewPager.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		for (int i = 0; i < imageUrls.size(); i++) {
			PhotoView photoView = new PhotoView(this);
			// A placeholder image shows until the load fills in the picture; the tag holds the
			// same processed URL that is passed to loadPicture.
			photoView.setImageResource(R.drawable.pic_cowry02);
			ULogger.i("图片路径"+imageUrls.get(i));
			photoView.setTag("" + StringUtils.StringDeletePoint(imageUrls.get(i)));

			PictureUtil.loadPicture(ShowPhotoActivity.this, photoView, StringUtils.StringDeletePoint(imageUrls.get(i)), 20);
			photoView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			photoViews.add(photoView);
		}

		adapter.setViews(photoViews);
		adapter.notifyDataSetChanged();

		indicator.setIndicator(adapter.getCount());
		indicator.setCurrIndicator(0);
		// Index 0 needs no jump, and an index at or past the image count is ignored, e.g. 5 with 3
		// images stays on the first page.
		if (startIndex > 0 && startIndex < photoViews.size()) {
			viewPager.setCurrentItem(startIndex);
			indicator.setCurrIndicator(startIndex);
		}
	}
	
	/**
	 * Holds a list of prebuilt views; each page is the view at its position, added to the pager in
	 * instantiateItem and removed in destroyItem, and isViewFromObject matches by identity because
	 * the view itself is the page key.
	 */
	@SuppressWarnings("rawtypes")
	static class PhotoPagerAdapter extends PagerAdapter {
		private List<PhotoView> views = new ArrayList<PhotoView>();

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return instantiateView(container, position);
		}
	    
		public void clearViews() {
			views.clear();
		}
		@Override
		public int getCount() {
			return views.size();
		}
		
		public PhotoPagerAdapter() {
		}

		@SuppressWarnings("unchecked")
		public void setViews(List<PhotoView> appViews) {
			views.clear();
			views.addAll(appViews);
		}

		public void reset() {
			views.clear();
		}

		public void addView(PhotoView v) {
			views.add(v);
		}

		public View getViewAt(int i) {
			return views.get(i);
		}

		public int size() {
			return views.size();
		}

		/**
		 * Returns null instead of throwing when i is out of range.
		 */
		public View getViewOrNull(int i) {
			View view = null;
			try {
				view = views.get(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		public View instantiateView(ViewGroup container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
