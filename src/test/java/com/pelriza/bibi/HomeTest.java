/*
 * Covers the user's own home page tab, other users' pages and shops, following, the money screen
 * and the trends screen. Tests log in through user, which returns the backend Account, so balance,
 * status or follow marks can be set in the backend before a screen loads and checked after a tap.
 * backend.homes.marks maps a follower's uid to the set of uids they follow. Text that depends on
 * backend replies is polled with waitFor, and taps that start another screen are read back with
 * nextStarted.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.activity.HomePageActivity;
import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.activity.MoneyActivity;
import com.pelriza.bibi.activity.ShopActivity;
import com.pelriza.bibi.activity.TrendsActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.FollowInfo;
import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.Orders;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/**
 * My page, other users' pages and shops, following, my money and my trends.
 */
public class HomeTest extends AppTest {

	/** Logs in with this number (the first login makes the account) and answers the account. */
	private static Account user(String phone) {
		login(phone);
		// The uid the login stored in the app state picks the matching backend account.
		return backend.accounts.get(HiPigApp.appState.memberInfo.uid);
	}

	/**
	 * Finds the view by id on the activity, so it works on a tab's child activity as well as on a
	 * started one.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void myPageShowsItemsBalanceAndNewTrends() {
		Account seller = user("13900000001");
		publish("旧书一套", "15", 26.0, 119.0);
		Account me = user("13900000002");
		publish("自行车", "120", 26.0, 119.0);
		// 12.5 is shown with two decimals below, as "￥12.50".
		me.sum = 12.5;
		// Following the seller, who has published, is what makes the new-trends marker visible.
		backend.homes.marks.put(me.uid, new HashSet<Integer>(java.util.Arrays.asList(seller.uid)));

		// Tab index 3 is my page, which the tab host keeps under the tag "tab3".
		MainTabActivity tabs = start(MainTabActivity.class, new Intent().putExtra("index", 3));
		// The tab's screen is a child activity; its views are found through it.
		Activity page = tabs.getLocalActivityManager().getActivity("tab3");
		// The three values come from separate loads, so all are awaited together; the count is 1
		// because only my own item counts.
		waitFor(() -> text(page, R.id.home_page_cowry_num_txt).equals("1件宝贝")
				&& text(page, R.id.home_page_mine_money_text).equals("￥12.50")
				&& page.findViewById(R.id.home_page_trends_txt).getVisibility() == View.VISIBLE);
		assertEquals(me.nickname, text(page, R.id.title_three_title));
		ListView list = (ListView) page.findViewById(R.id.home_cowry_listview);
		assertEquals(1, list.getAdapter().getCount());

		page.findViewById(R.id.home_page_mine_money_linear).performClick();
		// Starts made from the child page are checked on the tab host, not on the page itself.
		assertEquals(MoneyActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
		page.findViewById(R.id.home_page_trends_frame).performClick();
		assertEquals(TrendsActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
	}

	@Test
	public void newBackgroundIsUploaded() throws Exception {
		Account me = user("13900000003");
		// No Intent means my own page.
		HomePageActivity page = start(HomePageActivity.class, null);
		page.findViewById(R.id.page_home_bg).performClick();
		// The first entry in the background choice dialog leads to picking a picture.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = nextStarted(page);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Handing back a picked picture makes the page ask for a crop, naming an output file in
		// the "output" extra.
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
		Intent crop = nextStarted(page);
		File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		byte[] picture = { 1, 2, 3, 4 };
		// The test writes the cropped bytes into that output file, so the upload must carry
		// exactly these four bytes.
		Files.write(cropped.toPath(), picture);
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
		waitFor(() -> "背景已更换".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(me.backimg.startsWith("/attachment/backimg/"));
		// readBack fetches what the backend stored at the new path and compares it byte for byte.
		assertArrayEquals(picture, readBack(me.backimg));

		// a crop app that writes its file and returns no Intent
		page.findViewById(R.id.page_home_bg).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		pick = nextStarted(page);
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/2")));
		crop = nextStarted(page);
		Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), new byte[] { 5 });
		// The toast from the first upload carries the same text, so it is cleared first; otherwise
		// the wait below would pass at once.
		ShadowToast.reset();
		// A null result Intent: the page still has to read the file it named for the crop.
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);
		waitFor(() -> "背景已更换".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(new byte[] { 5 }, readBack(me.backimg));
	}

	@Test
	public void frozenAccountCannotAddItems() {
		Account me = user("13900000004");
		// Status 0 is set before the page loads, so the page shows the frozen notice and disables
		// adding items.
		me.status = 0;
		HomePageActivity page = start(HomePageActivity.class, null);
		waitFor(() -> text(page, R.id.zero_item_txt).startsWith("账号涉嫌违规，已被冻结"));
		assertFalse(page.findViewById(R.id.home_page_add_cowry_linear).isEnabled());
	}

	@Test
	public void otherUsersPageFollowsAndMessages() {
		Account seller = user("13900000005");
		publish("台灯", "30", 26.0, 119.0);
		Account me = user("13900000006");
		// KEY_IS_OWN false together with KEY_UID opens someone else's page.
		HomePageActivity page = start(HomePageActivity.class,
				new Intent().putExtra(HomePageActivity.KEY_IS_OWN, false).putExtra(HomePageActivity.KEY_UID, seller.uid));
		waitFor(() -> text(page, R.id.home_page_cowry_num_txt).equals("1件宝贝"));
		assertEquals(seller.nickname, text(page, R.id.title_three_title));
		// Viewing another user's page leaves the logged-in member unchanged.
		assertEquals("13900000006", HiPigApp.appState.memberInfo.phone);
		assertEquals("关注", text(page, R.id.home_page_other_follow_txt));

		// The follow button toggles: the first tap adds the seller to my marks and the second
		// removes them, and the label follows each reply.
		page.findViewById(R.id.home_page_other_follow_linear).performClick();
		waitFor(() -> text(page, R.id.home_page_other_follow_txt).equals("已关注"));
		assertTrue(backend.homes.marks.get(me.uid).contains(seller.uid));
		page.findViewById(R.id.home_page_other_follow_linear).performClick();
		waitFor(() -> text(page, R.id.home_page_other_follow_txt).equals("关注"));
		assertFalse(backend.homes.marks.get(me.uid).contains(seller.uid));

		page.findViewById(R.id.home_page_other_msg_linear).performClick();
		Intent chat = nextStarted(page);
		assertEquals(UserMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(seller.uid, ((BBUserInfo) chat.getSerializableExtra(BBUserInfo.getPlaceitemname())).sendid);
	}

	@Test
	public void loggedOutFollowGoesToLogin() {
		Account seller = user("13900000007");
		// The app is marked logged out, while the seller's account stays in the backend, so the
		// page still loads.
		HiPigApp.appState.setLoggedIn(false);
		HomePageActivity page = start(HomePageActivity.class,
				new Intent().putExtra(HomePageActivity.KEY_IS_OWN, false).putExtra(HomePageActivity.KEY_UID, seller.uid));
		waitFor(() -> text(page, R.id.title_three_title).equals(seller.nickname));
		page.findViewById(R.id.home_page_other_follow_linear).performClick();
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginTwoActivity.class.getName(), nextStarted(page).getComponent().getClassName());
	}

	@Test
	public void shopFollowsAndMessages() {
		Account shop = user("13900000008");
		publish("茶叶", "88", 26.0, 119.0);
		Account me = user("13900000009");
		// A shop is opened by the plain "uid" extra.
		ShopActivity page = start(ShopActivity.class, new Intent().putExtra("uid", shop.uid));
		waitFor(() -> text(page, R.id.shop_activity_layout_count_txt).equals("1件宝贝"));
		page.findViewById(R.id.shop_activity_layout_follow_linear).performClick();
		waitFor(() -> text(page, R.id.shop_activity_layout_follow_txt).equals("已关注"));
		assertTrue(backend.homes.marks.get(me.uid).contains(shop.uid));
		page.findViewById(R.id.shop_activity_layout_follow_linear).performClick();
		waitFor(() -> text(page, R.id.shop_activity_layout_follow_txt).equals("关注"));
		assertFalse(backend.homes.marks.get(me.uid).contains(shop.uid));

		page.findViewById(R.id.shop_activity_layout_msg_linear).performClick();
		Intent chat = nextStarted(page);
		assertEquals(UserMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(shop.uid, ((BBUserInfo) chat.getSerializableExtra(BBUserInfo.getPlaceitemname())).sendid);
	}

	@Test
	public void shopListsItsItemsPageByPage() {
		Account shop = user("13900000013");
		// 21 items come in pages of ten, so the list grows 10, then 20, then 21.
		for (int i = 0; i < 21; i++) {
			publish("茶叶 " + i, "88", 26.0, 119.0);
		}
		user("13900000014");
		ShopActivity page = start(ShopActivity.class, new Intent().putExtra("uid", shop.uid));
		ListView list = (ListView) page.findViewById(R.id.shop_activity_layout_list);
		ViewGroup inner = (ViewGroup) ((ViewGroup) page.findViewById(R.id.shop_activity_layout_scrollview)).getChildAt(0);
		// The "load more" footer is the last child inside the scroll view's inner layout.
		View footer = inner.getChildAt(inner.getChildCount() - 1);
		waitFor(() -> list.getAdapter().getCount() == 10);
		// The "loading" dialog fragment is gone once the first page is shown.
		assertNull(page.getSupportFragmentManager().findFragmentByTag("loading"));
		footer.performClick();
		waitFor(() -> list.getAdapter().getCount() == 20);
		footer.performClick();
		waitFor(() -> list.getAdapter().getCount() == 21);
	}

	@Test
	public void shopImageTappedBeforeTheShopCame() {
		Account shop = user("13900000015");
		// With no active network the shop request fails with a toast, so the shop data never
		// arrives.
		shadowOf((ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShopActivity page = start(ShopActivity.class, new Intent().putExtra("uid", shop.uid));
		waitFor(() -> "网络不可用!".equals(ShadowToast.getTextOfLatestToast()));
		page.findViewById(R.id.shop_activity_layout_shop_img).performClick();
		// Tapping the shop image before the shop has loaded starts nothing.
		assertNull(nextStarted(page));
	}

	@Test
	public void myMoneyShowsBalanceAndRecords() {
		Account me = user("13900000010");
		me.sum = 40;
		Orders.Settlement pending = new Orders.Settlement();
		pending.uid = me.uid;
		// One pending settlement for me means exactly one record below.
		backend.orders.settlements.add(pending);
		MoneyActivity money = start(MoneyActivity.class, null);
		// 待收款 tapped again while its records load: they are listed once
		money.findViewById(R.id.finance_all_canhave_money_frame).performClick();
		// The second tap comes before any reply to the first.
		money.findViewById(R.id.finance_all_canhave_money_frame).performClick();
		waitFor(() -> text(money, R.id.finance_all_allhave_money_txt).equals("￥40.00"));
		assertEquals("未绑定支付宝", text(money, R.id.finance_all_bind_txt));
		ListView records = (ListView) money.findViewById(R.id.finance_list_list);
		// Header and footer views are subtracted so that only record rows are counted.
		waitFor(() -> records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount() == 1);
		// Half a second of wall-clock time gives a late second load the chance to add a duplicate,
		// which the count below must not show.
		long later = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > later);
		assertEquals(1, records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount());
	}

	@Test
	public void trendsShowNewItemsAndFollowedUsers() {
		Account seller = user("13900000011");
		publish("相机", "500", 26.0, 119.0);
		Account me = user("13900000012");
		// Following the seller fills the follow list and gives the trends list the seller's item.
		backend.homes.marks.put(me.uid, new HashSet<Integer>(java.util.Arrays.asList(seller.uid)));
		TrendsActivity trends = start(TrendsActivity.class, null);
		ListView items = (ListView) trends.findViewById(R.id.trends_trends_list);
		ListView follows = (ListView) trends.findViewById(R.id.trends_follow_list);
		waitFor(() -> items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount()
				&& follows.getAdapter().getCount() > follows.getHeaderViewsCount() + follows.getFooterViewsCount());
		// The first data row sits right after the header views.
		View row = items.getAdapter().getView(items.getHeaderViewsCount(), null, items);
		assertEquals("相机", ((TextView) row.findViewById(R.id.trends_list_item_cowrydesc_txt)).getText().toString());
		row.performClick();
		Intent details = nextStarted(trends);
		assertEquals(CowryDetailsThreeActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(seller.uid, ((CowryItem) details.getSerializableExtra("CowryItem")).uid);
		View user = follows.getAdapter().getView(follows.getHeaderViewsCount(), null, follows);
		assertEquals(seller.nickname, ((TextView) user.findViewById(R.id.concern_list_txt)).getText().toString());
		// the row showed another user's picture before; this user has none
		ImageView icon = (ImageView) user.findViewById(R.id.concern_list_img);
		// A bitmap is put into the icon, then the same view is bound again as convertView, so the
		// default icon must replace it.
		icon.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		follows.getAdapter().getView(follows.getHeaderViewsCount(), user, follows);
		assertEquals(R.drawable.icon_user_fav, shadowOf(icon.getDrawable()).getCreatedFromResId());
		FollowInfo same = new FollowInfo();
		same.uid = seller.uid;
		// The probe sets only uid, so this holds only if FollowInfo equality matches on uid.
		assertTrue(Arrays.asList(follows.getItemAtPosition(follows.getHeaderViewsCount())).contains(same));
		user.performClick();
		Intent next = nextStarted(trends);
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(seller.uid, next.getIntExtra(HomePageActivity.KEY_UID, 0));
	}
}
