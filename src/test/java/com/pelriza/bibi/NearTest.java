/*
 * Drives the near tab and the keyword search screen through Robolectric against the backend
 * reached through AppTest's `backend`, publishing items at chosen coordinates and reading the
 * lists back. The tab holds a pager with two lists that share one id, and `page` tells them apart
 * by the adapter each one wraps. `rows`, `row` and `text` read the wrapped adapter, so header and
 * footer views are never counted. The device's place lives in the static
 * `HiPigActivity.latitude`/`longitude` and the `bibi.location` system property; tests set these
 * before opening a screen and `forgetPlace` resets them afterwards. Most checks poll with
 * `waitFor` because the lists load asynchronously.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.activity.NearActivity;
import com.pelriza.bibi.activity.SearchCowryActivity;
import com.pelriza.bibi.activity.ShopActivity;
import com.pelriza.bibi.activity.ShopDetailActivity;
import com.pelriza.bibi.adapter.NearCowryAdapter2;
import com.pelriza.bibi.adapter.NearShopAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ShopInfo;
import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.util.FileCenter;

import org.junit.After;
import org.junit.Test;

import java.io.File;

/**
 * The near tab: nearby items by theme tag with paging, nearby shops, and the keyword search.
 */
public class NearTest extends AppTest {

	@After
	public void forgetPlace() {
		// The place is kept in a system property and in static fields, so it outlives a test;
		// clearing it keeps the next test from starting at this test's coordinates.
		System.clearProperty("bibi.location");
		HiPigActivity.latitude = 0;
		HiPigActivity.longitude = 0;
	}

	@Test
	public void nearbyItemsByThemeTagAndByPage() {
		login("13900000401");
		for (int i = 0; i < 12; i++) {
			publish("二手手机 " + i, "100", 45.70 + i * 0.01, 126.60);
		}
		publish("旧书一本", "5", 45.695, 126.60);
		// Zeroed after publishing so that the tab opens with no known place and lists nothing.
		HiPigActivity.longitude = 0;
		NearActivity near = nearTab();
		ListView items = page(near, NearCowryAdapter2.class);
		assertEquals(0, rows(items));

		// The place is found after the tab opened: tapping the locating row asks again, and the
		// "location" broadcast loads the list.
		System.setProperty("bibi.location", "45.70,126.60");
		near.findViewById(R.id.near_three_address_linear).performClick();
		// Waits until the new fix has reached the static longitude before the list is expected to
		// fill.
		waitFor(() -> HiPigActivity.longitude == 126.60);
		start(HiPigActivity.class, null);
		// Thirteen items are published, so ten rows means only the first page is shown.
		waitFor(() -> rows(items) == 10);
		// Rows come nearest first. From 45.70, phone 0 is 0 km away. The book at 45.695 is 0.005°
		// of latitude away, about 0.56 km, shown as 0.6. Phone 1 at 45.71 is 0.01° away, about
		// 1.11 km, shown as 1.1.
		assertEquals("二手手机 0", text(items, 0, R.id.near_item_desc_txt));
		assertEquals("旧书一本", text(items, 1, R.id.near_item_desc_txt));
		assertEquals("0.6公里", text(items, 1, R.id.near_item_far_txt));
		assertEquals("二手手机 1", text(items, 2, R.id.near_item_desc_txt));
		assertEquals("1.1公里", text(items, 2, R.id.near_item_far_txt));
		// The wrapped adapter's item at a position is the distance text itself, the same value its
		// row shows.
		assertEquals("1.1公里", ((HeaderViewListAdapter) items.getAdapter()).getWrappedAdapter().getItem(2));

		// The footer is the load-more view. Phone 0, the book and phones 1 to 8 fill indices 0 to
		// 9, so the next page puts phone 9 at index 10 and phone 10 at index 11.
		footer(items).performClick();
		waitFor(() -> rows(items) > 10);
		assertEquals("二手手机 10", text(items, 11, R.id.near_item_desc_txt));

		ViewGroup tags = ((View) items.getParent()).findViewById(R.id.near_cowry_theme_linear);
		// The tag strip has one view ahead of the backend's tags, so tag views start at index 1.
		waitFor(() -> tags.getChildCount() == 1 + backend.near.tags.size());
		TextView digital = tags.getChildAt(1).findViewById(R.id.near_three_theme_txt);
		assertEquals("数码", digital.getText().toString());
		// 图书 left for 数码 before its items came: none of them is listed
		tags.getChildAt(3).findViewById(R.id.near_three_theme_txt).performClick();
		digital.performClick();
		waitFor(() -> rows(items) >= 10);
		// After the digital list arrives, half a second more passes so that a late answer for the
		// tag tapped earlier would have had time to replace it; the list must still hold the same
		// ten digital items.
		long later = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > later);
		assertEquals(10, rows(items));
		// The book is not a digital item, so phone 1 now directly follows phone 0.
		assertEquals("二手手机 1", text(items, 1, R.id.near_item_desc_txt));

		// Removing every network and announcing the change through CONNECTIVITY_ACTION must bring
		// up the no-network banner.
		shadowOf((ConnectivityManager) near.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
		shadowOf((ConnectivityManager) near.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		near.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> near.findViewById(R.id.net_frame).getVisibility() == View.VISIBLE);
	}

	@Test
	public void nearbyShopsByDistance() {
		login("13900000402");
		int uid = HiPigApp.appState.memberInfo.uid;
		// A shop is an enterprise's certified account; no action of the stand-in certifies yet.
		backend.accounts.get(uid).type = "shop";
		publish("店里的台灯", "30", 39.95, 116.30);
		publish("店里的书桌", "300", 39.90, 116.30);
		// The device sits between the two items' latitudes, at 39.92.
		HiPigActivity.latitude = 39.92;
		HiPigActivity.longitude = 116.30;
		NearActivity near = nearTab();
		near.findViewById(R.id.near_three_shop_txt).performClick();
		ListView shops = page(near, NearShopAdapter.class);
		waitFor(() -> rows(shops) > 0);
		View row = row(shops, 0);
		// The shop row carries the name of the account that published both items and its distance
		// in whole kilometres.
		assertEquals("用户0402", ((TextView) row.findViewById(R.id.near_item_name_txt)).getText().toString());
		assertEquals("3公里", ((TextView) row.findViewById(R.id.near_item_far_txt)).getText().toString());

		// Tapping the row view opens the shop page keyed by the owner's uid. An item click at list
		// position 2 instead opens the shop detail, which carries a serialized ShopInfo holding
		// both items, the desk first.
		row.performClick();
		Intent page = nextStarted(near);
		assertEquals(ShopActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(uid, page.getIntExtra("uid", 0));
		shops.performItemClick(row, 2, 0);
		Intent detail = nextStarted(near);
		assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		ShopInfo shop = (ShopInfo) detail.getSerializableExtra("shopInfo");
		assertEquals(2, shop.cowrys.size());
		assertEquals("店里的书桌", shop.cowrys.get(0).description);
	}

	@Test
	public void pullingDownListsTheFirstPageAgain() {
		login("13900000405");
		backend.accounts.get(HiPigApp.appState.memberInfo.uid).type = "shop";
		// Two accounts each publish one item, and at first only the first account is a shop.
		publish("旧台灯", "20", 31.23, 121.50);
		login("13900000406");
		Account second = backend.accounts.get(HiPigApp.appState.memberInfo.uid);
		publish("书架", "60", 31.22, 121.50);
		HiPigActivity.latitude = 31.20;
		HiPigActivity.longitude = 121.50;
		NearActivity near = nearTab();
		ListView items = page(near, NearCowryAdapter2.class);
		ListView shops = page(near, NearShopAdapter.class);
		waitFor(() -> rows(items) > 1 && rows(shops) > 0);
		// Before any pull, the shelf at 31.22 is the nearest item and the first account is the
		// only shop.
		assertEquals("书架", text(items, 0, R.id.near_item_desc_txt));
		assertEquals("用户0405", text(shops, 0, R.id.near_item_name_txt));

		// a nearer item and a nearer shop since: both come first
		second.type = "shop";
		publish("新台灯", "25", 31.20, 121.50);
		// Pulling each list must reload its first page. The new lamp, at the device's own
		// position, and the second account, now a shop, then move to the top.
		pull(items);
		pull(shops);
		waitFor(() -> text(items, 0, R.id.near_item_desc_txt).equals("新台灯")
				&& text(shops, 0, R.id.near_item_name_txt).equals("用户0406"));
	}

	@Test
	public void searchByKeywordAndNothingFound() {
		login("13900000404");
		publish("九成新折叠自行车", "200", 30.50, 114.30);
		HiPigActivity.latitude = 30.50;
		HiPigActivity.longitude = 114.30;
		SearchCowryActivity search = start(SearchCowryActivity.class, null);
		ListView list = search.findViewById(R.id.search_list_grid);
		EditText keyword = search.findViewById(R.id.search_et_search);
		keyword.setText("  ");
		search.findViewById(R.id.search_ib_search).performClick();
		// A blank keyword must not start a search, so no fragment tagged "loading" appears.
		assertNull(search.getSupportFragmentManager().findFragmentByTag("loading"));

		keyword.setText("折叠自行车");
		search.findViewById(R.id.search_ib_search).performClick();
		waitFor(() -> rows(list) == 1);
		assertEquals("九成新折叠自行车", text(list, 0, R.id.near_item_desc_txt));
		// Search results hide the distance field.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.near_item_far_txt).getVisibility());

		keyword.setText("没有这种东西");
		search.findViewById(R.id.search_ib_search).performClick();
		// A keyword that matches nothing empties the list and shows the empty-result text.
		waitFor(() -> rows(list) == 0);
		TextView empty = search.findViewById(R.id.zero_item_txt);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertTrue(empty.getText().toString().startsWith("啊哦！没有找到您想要的宝贝"));
	}

	@Test
	public void keptThemeTagsAreReadAndClosed() {
		login("13900000405");
		nearTab();
		// Waits until FileCenter can return the theme tags before counting anything.
		waitFor(() -> FileCenter.getThemeTypeInfoList() != null);
		// Counts the process's open file descriptors through /proc/self/fd. If 200 reads each left
		// a file open, the count would grow by 200, so staying under 100 more shows that the reads
		// close what they open.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 200; i++) {
			FileCenter.getThemeTypeInfoList();
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 100);
	}

	/** The near tab of the tab host. */
	private static NearActivity nearTab() {
		MainTabActivity tabs = start(MainTabActivity.class, new Intent().putExtra("index", 0));
		// Index 0 selects the first tab. The near screen is taken from the tab host's local
		// activity manager and is not started on its own.
		return (NearActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** The list of the near tab's page whose adapter is of the class (both lists have the same id). */
	private static ListView page(NearActivity near, Class<?> adapter) {
		ViewGroup pager = near.findViewById(R.id.near_three_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = pager.getChildAt(i).findViewById(R.id.near_listView);
			// Both lists wrap their adapter in a HeaderViewListAdapter, so the class check goes
			// through getWrappedAdapter.
			if (adapter.isInstance(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())) {
				return list;
			}
		}
		throw new AssertionError("no such page");
	}

	static int rows(ListView list) {
		// Counting the wrapped adapter leaves out header and footer views, so a list with no items
		// gives 0.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The row of the adapter's item at index, as the list shows it. */
	static View row(ListView list, int index) {
		// Builds a fresh view with no recycled view, so rows that are off screen can be read as
		// well.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(index, null, list);
	}

	static String text(ListView list, int index, int id) {
		return ((TextView) row(list, index).findViewById(id)).getText().toString();
	}

	private static View footer(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The footer sits at the last position of the header-wrapping adapter, after every item
		// row.
		return adapter.getView(adapter.getCount() - 1, null, list);
	}
}
