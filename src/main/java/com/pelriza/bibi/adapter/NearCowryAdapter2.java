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
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Item list showing each exact distance with no banding. The distance line can be hidden for the
 * whole list.
 */
public class NearCowryAdapter2 extends BaseListAdapter {
	Context context;
	List<CowryItem> items;
	private boolean showDistance = true;
	private ListView listView;

	/**
	 * Builds a fresh row for index rather than fetching the one on screen, and returns its first
	 * child.
	 */
	public View getChildViewAt(int index) {
		View v = getView(index, null, listView);
		// 返回第一个视图控件
		return ((ViewGroup) v).getChildAt(0);
	}

	public NearCowryAdapter2(Context context, ListView listView) {
		this.context = context;
		items = new ArrayList<CowryItem>();
		this.listView = listView;
	}

	public void clear() {
		this.items.clear();
	}

	public void setItems(List<CowryItem> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	public void addItem(CowryItem item) {
		this.items.add(item);
	}

	/**
	 * Appends the items that the list does not hold yet (CowryItem equality is by cid), so a
	 * reloaded first page adds only what is new.
	 */
	public void addCowry(List<CowryItem> list) {
		for (CowryItem item : list) {
			if (!items.contains(item)) {
				items.add(item);
			}
		}
	}

	/**
	 * The items of a reply's JSON array; an entry that does not parse is left out.
	 */
	public static List<CowryItem> JsonToCowryList(JSONArray array) {
		List<CowryItem> list = new ArrayList<CowryItem>();
		for (int i = 0; i < array.length(); i++) {
			try {
				list.add((CowryItem) new JSON2Object().parseJSONObject(CowryItem.class, array.getJSONObject(i)));
			} catch (Exception e) {
				ULogger.e(e);
			}
		}
		return list;
	}

	public void reset() {
		this.items.clear();
	}

	public void setShowDistance(boolean isShow) {
		this.showDistance = isShow;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns a distance label, not the item. Positions at or past the end reuse the last item, so
	 * the list must not be empty.
	 */
	@Override
	public Object getItem(int position) {
		if (position < items.size()) {
			return formatDistance(items.get(position).distance);
		} else {
			return formatDistance(items.get(items.size() - 1).distance);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CowryViewHolder viewHolder;
		if (view == null) {
			viewHolder = new CowryViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.near_three_item, null, false);
			viewHolder.distanceView = (TextView) view.findViewById(R.id.near_item_far_txt);
			viewHolder.consultView = (TextView) view.findViewById(R.id.near_item_consult_txt);
			viewHolder.photoView = (ImageView) view.findViewById(R.id.near_item_cowry_img);
			viewHolder.descView = (TextView) view.findViewById(R.id.near_item_desc_txt);
			viewHolder.priceView = (TextView) view.findViewById(R.id.near_item_price_txt);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CowryViewHolder) view.getTag();
		}
		CowryItem item = items.get(position);
		if (showDistance) {
			viewHolder.distanceView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.distanceView.setVisibility(View.GONE);
		}
		viewHolder.distanceView.setText("" + formatDistance(item.distance));
		viewHolder.photoView.setImageResource(R.drawable.pic_cowry);
		viewHolder.photoView.setTag(position + item.img);
		if (loadImages) {
			PictureUtil.loadPicture(context, viewHolder.photoView, item.img, 7);
		}
		viewHolder.descView.setText("" + item.description);

		// The raw price is set first. A value that parses to 0 is then replaced by "免费".
		viewHolder.priceView.setText(item.price);

		if (StringUtils.StringToFloat(item.price) == 0) {
			viewHolder.priceView.setText("免费");
		}

		// The consult button is hidden on the user's own item. This needs HiPigApp.appState.memberInfo
		// to be set.
		if (item.uid == HiPigApp.appState.memberInfo.uid) {
			viewHolder.consultView.setVisibility(View.GONE);
		} else {
			viewHolder.consultView.setVisibility(View.VISIBLE);
		}

		viewHolder.consultView.setOnClickListener(new CowryConsultClickListener(this, item));

		view.setOnClickListener(new CowryItemClickListener(this, item));
		return view;
	}

	/**
	 * The BigDecimal is built from the float's string so the printed digits are rounded: 2.35
	 * gives "2.4公里" half-up and 2.34 gives "2.3公里". At or below 0.1, including 0 and negatives, it
	 * shows "0.1公里".
	 */
	public String formatDistance(float distance) {
		BigDecimal decimal = new BigDecimal(distance + "");
		if (distance <= 0.1) {
			return "0.1公里";
		} else {
			return decimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "公里";
		}
	}

	class CowryViewHolder {
		private TextView distanceView;
		private TextView consultView;
		private ImageView photoView;
		private TextView descView;
		private TextView priceView;
	}

}
