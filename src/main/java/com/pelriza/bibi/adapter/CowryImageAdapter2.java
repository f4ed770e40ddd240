/*
 * Shows a grid of item images from a list of CowryItem and loads each picture only when loadImages
 * is set. Through CowryItemClick, tapping an image opens CowryDetailsThreeActivity for that item,
 * then finishes the activity that owns the adapter. setItems replaces the list in place and, like
 * clear, leaves refreshing to the caller.
 */
package com.pelriza.bibi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.activity.AppActivity;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class CowryImageAdapter2 extends BaseListAdapter {
	List<CowryItem> items = new ArrayList<CowryItem>();

	AppActivity activity;

	public CowryImageAdapter2(AppActivity activity) {
		super();
		this.activity = activity;
	}

	public void setItems(List<CowryItem> list) {
		items.clear();
		this.items.addAll(list);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CowryImageHolder holder;
		if (view == null) {
			holder = new CowryImageHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.image_layout,
					null, false);
			holder.img = (ImageView) view.findViewById(R.id.grid_img);
			view.setTag(holder);
		} else {
			holder = (CowryImageHolder) view.getTag();
		}
		// The tag is the position followed by the URL, so position 2 with a.jpg gives 2a.jpg. When
		// img is null, neither the tag nor the load is touched.
		if (items.get(position).img != null) {
			holder.img.setTag(position+items.get(position).img);
			if (loadImages) {
				PictureUtil.loadPicture(activity, holder.img, items.get(position).img,
						5);
			}

		}
		// Bound to the position, which is read back from items at tap time.
		holder.img.setOnClickListener(new CowryItemClick(this,position));
		return view;
	}

	private class CowryImageHolder {
		ImageView img;

	}

}
