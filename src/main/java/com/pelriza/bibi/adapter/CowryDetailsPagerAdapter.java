/*
 * ViewPager adapter over a list of ready-made views. Pages are appended with addPages and removed
 * with clear, each page view serves as its own page key, and no state is saved. After changing the
 * list, the caller must call notifyDataSetChanged for the pager to update.
 */
package com.pelriza.bibi.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CowryDetailsPagerAdapter extends PagerAdapter {

	private List<View> pages;

	public CowryDetailsPagerAdapter() {
		pages = new ArrayList<View>();
	}

	/**
	 * Pages are appended, not replaced; call clear first to start over.
	 */
	public void addPages(List<View> pages) {
		this.pages.addAll(pages);
	}

	public void clear() {
		pages.clear();
	}

	/**
	 * Removes the view object the pager hands over instead of looking it up by position, so the
	 * list may have changed since that page was added.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * The view is added at index 0 and returned as the key, which isViewFromObject matches by
	 * identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
