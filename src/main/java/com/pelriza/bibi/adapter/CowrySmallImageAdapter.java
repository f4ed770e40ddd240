/*
 * Works like CowryImageAdapter2, with the same list handling, the same tag scheme and loading
 * gated by loadImages, but it uses the smoll_img_layou row and sends taps to CowrySmallItemClick.
 * A tap opens the details screen for the item and finishes the owning activity.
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

public class CowrySmallImageAdapter extends BaseListAdapter {
	/**
	 * Created at declaration and never replaced in the shown code, so setItems and clear both edit
	 * this same list.
	 */
	List<CowryItem> items = new ArrayList<CowryItem>();

	AppActivity activity;

	public CowrySmallImageAdapter(AppActivity context) {
		this.activity = context;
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
		CowrySmallImageHolder holder;
		if (view == null) {
			holder = new CowrySmallImageHolder();
			// With a null parent, the root's layout_ attributes from the XML are not applied.
			view = LayoutInflater.from(activity).inflate(
					R.layout.smoll_img_layou, null, false);
			holder.img = (ImageView) view.findViewById(R.id.smoll_img);
			view.setTag(holder);
		} else {
			holder = (CowrySmallImageHolder) view.getTag();
		}
		if (items.get(position).img != null) {
			// The tag is the position followed by the URL, so position 0 with x.png gives 0x.png.
			holder.img.setTag(position+items.get(position).img);
			if (loadImages) {
				PictureUtil.loadPicture(activity, holder.img, items.get(position).img,
						5);
			}

		}
		// Bound to the position, which is looked up in items when tapped.
		holder.img.setOnClickListener(new CowrySmallItemClick(this,position));

		return view;
	}

	private class CowrySmallImageHolder {
		ImageView img;

	}

}
