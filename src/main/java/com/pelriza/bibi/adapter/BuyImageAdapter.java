/*
 * Supplies image cells, one per URL string, with each URL loaded into an ImageView through
 * PictureUtil. The adapter owns the URL list, which setUrls replaces and clear empties. Neither
 * method refreshes the view.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyImageAdapter extends BaseListAdapter {
	private Context context;
	List<String> urls;

	public BuyImageAdapter(Context context) {
		super();
		this.context = context;
		urls = new ArrayList<String>();
	}

	/**
	 * urls must not be null. The old URLs are cleared before addAll would throw.
	 */
	public void setUrls(List<String> urls) {
		this.urls.clear();
		this.urls.addAll(urls);
	}

	public void clear() {
		urls.clear();
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		BuyImageHolder holder;
		if (view == null) {
			holder = new BuyImageHolder();
			// With a null parent, the root's layout_ attributes from the XML are not applied.
			view = LayoutInflater.from(context).inflate(
					R.layout.buy_image_layout, null,false);
			holder.img = (ImageView) view
					.findViewById(R.id.grid_img);
			view.setTag(holder);
		} else {
			holder = (BuyImageHolder) view.getTag();
		}
		// This runs on every bind, recycled cells included, so each cell loads its current URL.
		// Unlike the cowry adapters here, it does not check loadImages.
		PictureUtil.loadPicture(holder.img, urls.get(position), view);
		return view;
	}

	private class BuyImageHolder {
		ImageView img;

	}

}
