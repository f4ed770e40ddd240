/*
 * ViewPager adapter over its own list of views, filled by setPages or addPage and emptied by
 * clearPages or reset, which do the same thing. Each page view is its own key, and no state is
 * saved. The pager only picks up changes once notifyChanged, initPages or notifyDataSetChanged is
 * called; the first two simply call the third.
 */
package com.pelriza.bibi.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelriza.bibi.util.ULogger;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

	private List<View> pages;

	public MyPagerAdapter() {
		pages = new ArrayList<View>();
	}

	/**
	 * 设置视图队列
	 * 
	 * @param pages
	 */
	public void setPages(List<View> pages) {
		// The given views are copied into the adapter's own list, so the caller's list can change
		// afterwards without affecting the pages.
		this.pages.clear();
		this.pages.addAll(pages);
	}

	public void clearPages() {
		this.pages.clear();
	}

	public void reset() {
		this.pages.clear();
	}

	/**
	 * 添加视图
	 * 
	 * @param view
	 */
	public void addPage(View view) {
		pages.add(view);
	}

	public View getPage(int index) {
		return pages.get(index);
	}

	public int getPageCount() {
		return pages.size();
	}

	/**
	 * Shows the pages added so far.
	 */
	public void notifyChanged() {
		notifyDataSetChanged();
	}

	/**
	 * Shows the pages once they are all added.
	 */
	public void initPages() {
		notifyDataSetChanged();
	}

	/**
	 * Logs the exception and returns null instead of throwing for a bad position; position 5 with
	 * 3 pages gives null.
	 */
	public View getPageSafe(int position) {
		View result = null;
		try {
			result = pages.get(position);
		} catch (Exception e) {
			ULogger.e(e);
		}
		return result;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	
	}

	/**
	 * The view is found by position in the current list, so the list must still match the pages
	 * the pager shows when it removes one.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container)
	{
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		
	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
		
	}

}
