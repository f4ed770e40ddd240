/*
 * Lists themed items with an image, a description, a price, an optional distance text and a
 * consult button. A row click goes to ThemeCowryDetailsListener and the consult button to
 * ThemeCowryConsultListener. The consult button is hidden for items whose uid matches the current
 * member. getChildView builds a new row for a position against the stored ListView and returns its
 * first child. formatDistance turns a distance in kilometres into a label with one decimal.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ThemeCowryInfo;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ThemeCowryAdapter extends BaseListAdapter {

	Context context;

	List<ThemeCowryInfo> cowries;

	private boolean showDistance = false;

	private ListView listView;

	public ThemeCowryAdapter(Context context,ListView listView) {
		this.context = context;

		cowries = new ArrayList<ThemeCowryInfo>();

		this.listView = listView;
	}
	
	/**
	 * The null convertView always inflates a new row. The row's root must be a ViewGroup, or the
	 * cast throws a ClassCastException.
	 */
	public View getChildView(int position) {
		ViewGroup parent = (ViewGroup)getView(position, null, listView);
		return parent.getChildAt(0);
	}
	

	public void clearCowries() {
		cowries.clear();
	}

	public void addCowries(List<ThemeCowryInfo> list) {
		cowries.addAll(list);
	}
	
	public void addCowry(ThemeCowryInfo cowry) {
		cowries.add(cowry);
	}
	
	/**
	 * Does the same as clearCowries.
	 */
	public void resetCowries(){
		cowries.clear();
	}

	/**
	 * This controls only whether farText is visible; getView does not set its text.
	 */
	public void setShowDistance(boolean isShow) {
		this.showDistance = isShow;
	}

	@Override
	public int getCount() {
		return cowries.size();
	}

	@Override
	public Object getItem(int position) {
		return cowries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeCowryViewHolder holder = null;
		if (convertView == null) {
			holder = new ThemeCowryViewHolder();

			// The null root with false means the row gets no layout params from a parent when it
			// is inflated.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.near_three_item, null,false);

			holder.farText = (TextView) convertView
					.findViewById(R.id.near_item_far_txt);
			holder.consultText = (TextView) convertView
					.findViewById(R.id.near_item_consult_txt);

			holder.cowryImg = (ImageView) convertView
					.findViewById(R.id.near_item_cowry_img);

			holder.descText = (TextView) convertView
					.findViewById(R.id.near_item_desc_txt);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.near_item_price_txt);

			convertView.setTag(holder);

		} else {
			holder = (ThemeCowryViewHolder) convertView.getTag();
		}

		ThemeCowryInfo item = cowries.get(position);

		// 显示距离
		if (showDistance) {
			holder.farText.setVisibility(View.VISIBLE);
		} else {
			holder.farText.setVisibility(View.GONE);
		}

		// The placeholder comes before the load, so a recycled row does not flash the image it
		// held before.
		holder.cowryImg.setImageResource(R.drawable.pic_cowry);

		holder.cowryImg.setTag(position + item.img);
		if (canLoadPicture) {
			PictureUtil.loadPicture(context, holder.cowryImg, item.img,
					7);
		}

		holder.descText.setText("" + item.description);
		holder.priceText.setText(item.price);

		// When StringUtils.StringToFloat gives exactly 0.0f, the free label replaces the price
		// text that was just set.
		if (StringUtils.StringToFloat(item.price) == 0.0f) {
			holder.priceText.setText("免费");
		}

		// Reads memberInfo.uid for every row, so a member must exist whenever this list is
		// bound. The consult button is hidden on the viewer's own items.
		if (item.uid == HiPigApp.appState.memberInfo.uid) {
			holder.consultText.setVisibility(View.GONE);
		} else {
			holder.consultText.setVisibility(View.VISIBLE);
		}
		// New listeners are made on every bind, so a recycled row acts on its current item.
		holder.consultText.setOnClickListener(new ThemeCowryConsultListener(
				this, item));
		convertView.setOnClickListener(new ThemeCowryDetailsListener(this, item));
		return convertView;
	}

	/**
	 * Any distance up to 0.1, including 0 or a negative value, gives the minimum "0.1" label.
	 * Other values are built from the float's string form, so the BigDecimal does not take the
	 * float's binary expansion, and they round half-up to one decimal: 2.35 becomes "2.4" and 0.12
	 * becomes "0.1".
	 */
	public String formatDistance(float d) {
		BigDecimal b = new BigDecimal(d + "");
		if (d <= 0.1) {
			return "0.1公里";
		}
		return b.setScale(1, b.ROUND_HALF_UP) + "公里";
	}

	class ThemeCowryViewHolder {
		private ImageView cowryImg;
		private TextView farText;
		private TextView descText;
		private TextView priceText;
		private TextView consultText;
	}
}
