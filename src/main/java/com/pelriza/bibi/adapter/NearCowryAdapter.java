/*
 * List adapter for nearby items. Each row shows distance, image, description, price and a consult
 * label, and items with status "3" also show a check mark. Tapping a row goes through
 * CowryFavoriteClickListener, which toggles that mark and reports it to the handler set with
 * setHandler. Flags set before display choose whether distance shows and whether a divider shows
 * under the last row, with setLayoutParams applied to that divider. Items are added with add or
 * addAll and removed with clear or clearItems, which do the same.
 */
package com.pelriza.bibi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NearCowryAdapter extends BaseListAdapter {

	private Context context;

	List<CowryItem> cowryItems;

	private boolean showDivider = false;

	private boolean showDistance = true;

	private ViewGroup.LayoutParams layoutParams;

	/**
	 * Used only as the parent when getItemChildView builds a fresh row.
	 */
	private ListView listView;

	Handler handler;

	public NearCowryAdapter(Context context, ListView listView) {
		this.context = context;
		cowryItems = new ArrayList<CowryItem>();
		this.listView = listView;
	}

	/**
	 * Builds a new row for the position instead of taking the one on screen and returns its first
	 * child, so changes to the returned view do not appear in the list.
	 */
	public View getItemChildView(int position) {
		ViewGroup viewGroup = (ViewGroup) getView(position, null, listView);
		return viewGroup.getChildAt(0);
	}

	public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	public void setShowDivider(boolean showDivider) {
		this.showDivider = showDivider;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void clear() {
		cowryItems.clear();
	}

	public void addAll(List<CowryItem> cowryItems) {
		this.cowryItems.addAll(cowryItems);
	}

	public void add(CowryItem cowryItem) {
		cowryItems.add(cowryItem);
	}

	public void clearItems() {
		cowryItems.clear();
	}

	public void setShowDistance(boolean show) {
		this.showDistance = show;
	}

	@Override
	public int getCount() {
		return cowryItems.size();
	}

	/**
	 * Returns the formatted distance text rather than the CowryItem, multiplying the distance by
	 * 1000 first: distance 2 becomes 2000.0 and "2000.0公里". A position past the end uses the last
	 * item; with an empty list that index is -1 and get throws.
	 */
	@Override
	public Object getItem(int position) {
		String distance = "";
		if(position<cowryItems.size()){
			distance = formatDistance(cowryItems.get(position).distance*1000);
		}else{
			distance = formatDistance(cowryItems.get(cowryItems.size()-1).distance*1000);
		}
		return distance;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		NearCowryViewHolder holder;
		if (convertView == null) {
			holder = new NearCowryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.near_three_item, null, false);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.near_item_far_txt);
			holder.consultView = (TextView) convertView
					.findViewById(R.id.near_item_consult_txt);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.near_item_cowry_img);
			holder.descView = (TextView) convertView
					.findViewById(R.id.near_item_desc_txt);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.near_item_price_txt);
			holder.checkImage = (ImageView) convertView
					.findViewById(R.id.near_item_cowry_check_img);
			holder.dividerView = convertView
					.findViewById(R.id.near_three_item_view);
			convertView.setTag(holder);
		} else {
			holder = (NearCowryViewHolder) convertView.getTag();
		}
		final CowryItem cowryItem = cowryItems.get(position);
		// 如果显示距离
		if (showDistance) {
			holder.distanceView.setVisibility(View.VISIBLE);
		} else {
			holder.distanceView.setVisibility(View.GONE);
		}
		// 设置分割线位置
		holder.dividerView.setLayoutParams(layoutParams);
		if (showDivider) {

			// With showDivider on, only the last row shows the divider.
			if (position == cowryItems.size() - 1) {
				holder.dividerView.setVisibility(View.VISIBLE);
			} else {
				holder.dividerView.setVisibility(View.GONE);
			}
		} else {
			holder.dividerView.setVisibility(View.GONE);
		}
		// The check mark is cleared on every bind, so a selection does not survive recycling or a
		// refresh. Items other than status "3" hide it with INVISIBLE, which keeps its space in
		// the layout.
		holder.checkImage.setSelected(false);
		if (cowryItem.status.equals("3")) {
			holder.checkImage.setVisibility(View.VISIBLE);
		} else {
			holder.checkImage.setVisibility(View.INVISIBLE);
		}
		// The row shows the distance without the ×1000 that getItem applies.
		holder.distanceView.setText(""
				+ formatDistance(cowryItem.distance));

		// The placeholder is set first. The tag joins position and image string, so position 2
		// with "a.jpg" gives "2a.jpg".
		holder.imageView.setImageResource(R.drawable.pic_cowry);
		holder.imageView.setTag(position + cowryItem.img);
		if (loadImages) {
			PictureUtil.loadPicture(context, holder.imageView,
					cowryItem.img, 7);
		}
		holder.descView.setText("" + cowryItem.description);
		holder.priceView.setText(cowryItem.price);
		// A price that StringToFloat turns into 0 is shown as 免费 instead of the number.
		if (StringUtils.StringToFloat(cowryItem.price) == 0) {
			holder.priceView.setText("免费");
		}
		// The consult label is hidden on the current member's own items, which needs
		// HiPigApp.appState.memberInfo to be set.
		if (cowryItem.uid == HiPigApp.appState.memberInfo.uid) {
			holder.consultView.setVisibility(View.GONE);
		} else {
			holder.consultView.setVisibility(View.VISIBLE);
		}
		// The whole row takes the tap, and the row's check image is passed along so the listener
		// can toggle it.
		convertView.setOnClickListener(new CowryFavoriteClickListener(this,
				cowryItem, holder.checkImage));

		return convertView;
	}

	// 格式化距离
	public String formatDistance(float distance) {
		// Going through the float's text into BigDecimal rounds its printed digits half up to one
		// decimal: 2.46 becomes "2.5" and 1.25 becomes "1.3".
		String text = distance + "";
		// 保留一位小数并格式化
		BigDecimal bd = new BigDecimal(text);
		text = bd.setScale(1, bd.ROUND_HALF_UP) + "";
		// Any distance at or below 0.1, including 0 and negative values, shows as "0.1公里"; 0.04
		// gives "0.1公里".
		if (distance <= 0.1) {
			text = "0.1公里";
		} else {
			text += "公里";
		}
		return text;
	}

	class NearCowryViewHolder {

		// 距离文本视图
		private TextView distanceView;

		// 宝贝图片视图
		private ImageView imageView;

		// 宝贝描述文本视图
		private TextView descView;

		// 宝贝价钱文本视图
		private TextView priceView;

		private TextView consultView;

		private ImageView checkImage;

		private View dividerView;

	}

}
