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
import com.pelriza.bibi.entity.ShopInfo;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Shop list grouped into distance bands. shop.distance is multiplied by 1000 before banding, so
 * 2.4 becomes 2400 and falls in the "3公里" band.
 */
public class NearShopAdapter extends BaseListAdapter {
	Context context;
	List<ShopInfo> shops;
	private ListView listView;

	/**
	 * Builds a fresh row for index rather than fetching the one on screen, and returns its first
	 * child. The row layout's root must be a ViewGroup.
	 */
	public View getChildViewAt(int index) {
		View v = getView(index, null, listView);
		// 返回第一个视图控件
		return ((ViewGroup) v).getChildAt(0);
	}

	public NearShopAdapter(Context context, ListView listView) {
		this.context = context;
		shops = new ArrayList<ShopInfo>();
		this.listView = listView;
	}

	public void clear() {
		this.shops.clear();
	}

	public void setShops(List<ShopInfo> shops) {
		this.shops.clear();
		this.shops.addAll(shops);
	}

	public void addShop(ShopInfo shop) {
		this.shops.add(shop);
	}

	/**
	 * Appends the shops whose uid the list does not hold yet, so a reloaded first page adds only
	 * what is new.
	 */
	public void addShopInfo(List<ShopInfo> list) {
		for (ShopInfo shop : list) {
			boolean listed = false;
			for (ShopInfo s : shops) {
				listed = listed || s.uid == shop.uid;
			}
			if (!listed) {
				shops.add(shop);
			}
		}
	}

	/**
	 * The shops of a reply's JSON array, each with its items; an entry that does not parse is left
	 * out.
	 */
	public static List<ShopInfo> jsonToShopList(JSONArray array) {
		List<ShopInfo> list = new ArrayList<ShopInfo>();
		for (int i = 0; i < array.length(); i++) {
			try {
				list.add((ShopInfo) new JSON2Object().parseJSONObject(ShopInfo.class, array.getJSONObject(i)));
			} catch (Exception e) {
				ULogger.e(e);
			}
		}
		return list;
	}

	public void reset() {
		this.shops.clear();
	}

	public ShopInfo getShop(int position) {
		return shops.get(position);
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	/**
	 * Returns the distance label, not the shop. Positions at or past the end reuse the last shop's
	 * label, so the list must not be empty.
	 */
	@Override
	public Object getItem(int position) {
		if (position < shops.size()) {
			return formatDistance(shops.get(position).distance * 1000);
		} else {
			return formatDistance(shops.get(shops.size() - 1).distance * 1000);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ShopViewHolder holder;
		if (view == null) {
			holder = new ShopViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.near_three_shop_item, null, false);
			holder.distanceView = (TextView) view.findViewById(R.id.near_item_far_txt);
			holder.consultView = (TextView) view.findViewById(R.id.near_item_consult_txt);
			holder.photoView = (ImageView) view.findViewById(R.id.near_item_cowry_img);
			holder.descView = (TextView) view.findViewById(R.id.near_item_desc_txt);
			holder.nameView = (TextView) view.findViewById(R.id.near_item_name_txt);
			view.setTag(holder);
		} else {
			holder = (ShopViewHolder) view.getTag();
		}
		ShopInfo shop = shops.get(position);
		int distanceLevel = distanceLevel(shop.distance * 1000);
		// The label shows only on the first row of a run in the same band, so it acts as a group
		// header. For example, 0.5 and 0.8 are both band 0, so only the first shows "1公里". The
		// text is set even when the label is hidden.
		if (position > 0 && distanceLevel == distanceLevel(shops.get(position - 1).distance * 1000)) {
			holder.distanceView.setVisibility(View.GONE);
			holder.distanceView.setText("" + formatDistance(shop.distance * 1000));
		} else {
			holder.distanceView.setVisibility(View.VISIBLE);
			holder.distanceView.setText("" + formatDistance(shop.distance * 1000));
		}

		holder.photoView.setImageResource(R.drawable.pic_cowry);
		holder.photoView.setTag(position + shop.img);
		if (loadImages) {
			PictureUtil.loadPicture(context, holder.photoView, shop.img, 20);
		}
		holder.descView.setText("" + shop.description);
		holder.nameView.setText("" + shop.name);

		// The consult button is hidden on the user's own shop. This needs HiPigApp.appState.memberInfo
		// to be set.
		if (shop.uid == HiPigApp.appState.memberInfo.uid) {
			holder.consultView.setVisibility(View.GONE);
		} else {
			holder.consultView.setVisibility(View.VISIBLE);
		}

		holder.consultView.setOnClickListener(new ShopConsultClickListener(this, shop));

		view.setOnClickListener(new ShopItemClickListener(this, shop));

		return view;
	}

	/**
	 * Upper bounds are inclusive: 1000 gives "1公里" and 1000.1 gives "3公里". Anything over 25000 is
	 * "30公里外".
	 */
	public String formatDistance(float distance) {
		if (distance <= 1000) {
			return "1公里";
		} else if (distance > 1000 && distance <= 3000) {
			return "3公里";
		} else if (distance > 3000 && distance <= 5000) {
			return "5公里";
		} else if (distance > 5000 && distance <= 10000) {
			return "10公里";
		} else if (distance > 10000 && distance <= 25000) {
			return "25公里";
		} else {
			return "30公里外";
		}
	}

	/**
	 * Uses the same bounds as formatDistance, so equal levels always mean equal labels.
	 */
	private int distanceLevel(float distance) {
		if (distance <= 1000) {
			return 0;
		} else if (distance > 1000 && distance <= 3000) {
			return 1;
		} else if (distance > 3000 && distance <= 5000) {
			return 2;
		} else if (distance > 5000 && distance <= 10000) {
			return 3;
		} else if (distance > 10000 && distance <= 25000) {
			return 4;
		} else {
			return 5;
		}
	}

	class ShopViewHolder {
		private TextView distanceView;
		private TextView consultView;
		private ImageView photoView;
		private TextView descView;
		private TextView nameView;
	}

}
