/*
 * Drives the item details screen, the comment screen and the full-screen photo viewer under
 * Robolectric, against the test backend that AppTest exposes as backend. Most tests log in as a
 * seller, publish items, then log in again as another user, so the screens are seen from outside.
 * The row helper builds the Intent extra that the details and comment screens are started with.
 * Text that arrives from the backend is polled with waitFor before any assertion, while taps that
 * only start another activity are read back at once through nextStarted.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelriza.bibi.activity.CommentActivity;
import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.activity.HomePageActivity;
import com.pelriza.bibi.activity.LoginTwoActivity;
import com.pelriza.bibi.activity.ShowPhotoActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CommentInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.view.XListView;
import com.pelriza.bibi.view.photoview.HackyViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * An item's details, its comments and its photos full screen, as a buyer sees them.
 */
public class DetailsTest extends AppTest {

	/** An item row as the lists hand it on: the item, its seller and the distance. */
	private static Intent row(int cid, int uid) {
		CowryItem item = new CowryItem();
		item.cid = cid;
		item.uid = uid;
		// The distance is fixed at 1.5 so the details test can check that the address line ends
		// with "1.5公里".
		item.distance = 1.5f;
		// Only the CowryItem travels in the Intent, under CowryItem.CowryKeyName; cid picks the
		// item and uid picks the seller.
		return new Intent().putExtra(CowryItem.CowryKeyName, item);
	}

	/**
	 * Works on any view root, an activity's decor view or a bare adapter row alike; a wrong id
	 * gives a null and so an exception, not a failed assertion.
	 */
	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowTheItemAndItsSeller() {
		login("13800000501");
		int seller = HiPigApp.appState.memberInfo.uid;
		int cid = publish("九成新的自行车", "120.5", 30.5, 114.3);
		// A second item by the same seller, so the grid of the seller's other items has something
		// to show.
		int other = publish("一张书桌出让", "40", 30.5, 114.3);
		// The second login switches to a buyer, so the consult row and the seller's phone controls
		// apply to someone else.
		login("13800000502");
		CowryDetailsThreeActivity screen = start(CowryDetailsThreeActivity.class, row(cid, seller));
		View root = screen.getWindow().getDecorView();
		// The seller name and the description come in asynchronously, so both are awaited before
		// the plain assertions that follow.
		waitFor(() -> text(root, R.id.cowry_details_shop_name_txt).equals("用户0501"));
		waitFor(() -> text(root, R.id.cowry_detail_three_desc).equals("九成新的自行车"));
		assertEquals("￥120.5", text(root, R.id.cowry_detail_three_price));
		assertEquals("数量：1", text(root, R.id.cowry_stock));
		assertTrue(text(root, R.id.cowry_detail_three_address).endsWith("1.5公里"));
		// A freshly published item has no comments, so the counter reads zero.
		assertEquals("留言(0)", text(root, R.id.cowry_detail_comment_item_txt));

		// The seller's phone number is shown only after this tap.
		screen.findViewById(R.id.cowry_detail_three_phone_look_txt).performClick();
		assertEquals("13800000501", text(root, R.id.cowry_detail_three_phone_txt));

		screen.findViewById(R.id.cowry_details_shop_frame).performClick();
		// The shop frame leads to the seller's home page, keyed by HomePageActivity.KEY_UID.
		Intent home = nextStarted(screen);
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(seller, home.getIntExtra(HomePageActivity.KEY_UID, 0));

		screen.findViewById(R.id.cowry_detail_three_consult_linear).performClick();
		Intent chat = nextStarted(screen);
		assertEquals(UserMsgActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen gets the seller's uid as sendid inside a BBUserInfo, plus the item being
		// asked about.
		assertEquals(seller, ((BBUserInfo) chat.getSerializableExtra(BBUserInfo.getPlaceitemname())).sendid);
		assertEquals(cid, ((CowryItem) chat.getSerializableExtra(CowryItem.CowryKeyName)).cid);

		GridView others = (GridView) screen.findViewById(R.id.cowry_details_grid);
		// Two items were published and the one on screen is not counted, so exactly one remains:
		// other.
		assertEquals(1, others.getAdapter().getCount());
		others.getAdapter().getView(0, null, others).findViewById(R.id.smoll_img).performClick();
		Intent next = nextStarted(screen);
		assertEquals(other, ((CowryItem) next.getSerializableExtra(CowryItem.CowryKeyName)).cid);
		// Opening another item from the grid also finishes this details screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void photosOpenFullScreenAtTheTappedOne() {
		login("13800000503");
		int seller = HiPigApp.appState.memberInfo.uid;
		// There is no second login here, so the viewer is the seller, and the consult row is
		// hidden below.
		int cid = publish("两张照片的宝贝", "5", 30.5, 114.3);
		// The photo paths are added straight into the backend's stored item before the screen
		// loads it.
		backend.items.find(cid).photos.addAll(Arrays.asList("attachment/cowry/a.jpg", "attachment/cowry/b.jpg"));
		CowryDetailsThreeActivity screen = start(CowryDetailsThreeActivity.class, row(cid, seller));
		assertEquals(View.GONE, screen.findViewById(R.id.cowry_detail_three_consult_linear).getVisibility());
		// The horizontal pager's first child holds one child per photo, and each photo's first
		// child takes the tap.
		ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.cowry_detail_scoll_three_horizontalviewpager)).getChildAt(0);
		waitFor(() -> strip.getChildCount() == 2);
		((ViewGroup) strip.getChildAt(1)).getChildAt(0).performClick();
		// Tapping the second photo sends the whole photo list, not just the one tapped.
		Intent intent = nextStarted(screen);
		assertEquals(Arrays.asList("attachment/cowry/a.jpg", "attachment/cowry/b.jpg"),
				intent.getStringArrayListExtra(ShowPhotoActivity.EXTRA_IMAGE_LIST));

		ShowPhotoActivity photos = start(ShowPhotoActivity.class, intent);
		HackyViewPager pager = (HackyViewPager) photos.findViewById(R.id.pager_view_photo_hackyview);
		assertEquals(2, pager.getAdapter().getCount());
		// The viewer opens at the tapped index, 1, not at the first photo.
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, pager.getCurrentItem());
		// Tapping the shown page closes the viewer.
		pager.getChildAt(0).performClick();
		assertTrue(photos.isFinishing());
	}

	@Test
	public void commentsAreListedPostedAndAnswered() {
		login("13800000504");
		int seller = HiPigApp.appState.memberInfo.uid;
		int cid = publish("有人问的宝贝", "8", 30.5, 114.3);
		login("13800000505");
		CowryDetailsThreeActivity details = start(CowryDetailsThreeActivity.class, row(cid, seller));
		details.findViewById(R.id.cowry_detail_three_comment_layout).performClick();
		// This Intent is kept so the comment screen can be started again from it further down.
		Intent comments = nextStarted(details);
		CommentActivity screen = start(CommentActivity.class, comments);
		XListView list = (XListView) screen.findViewById(R.id.comment_layout_listView);
		EditText edit = (EditText) screen.findViewById(R.id.comment_msg_edt);

		edit.setText("还在吗？");
		screen.findViewById(R.id.comment_msg_txt).performClick();
		// The adapter count runs two above the number of comments (one comment gives 3, ten give
		// 12), and row 1 holds the newest.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("还在吗？", text(first, R.id.comment_item_conent_txt));
		assertEquals("用户0505", text(first, R.id.comment_item_uname_txt));

		// Tapping a comment sets the edit hint to a reply form with the commenter's name, and the
		// next post is sent with that prefix.
		first.performClick();
		waitFor(() -> edit.getHint() != null && edit.getHint().toString().equals("回复 用户0505 :"));
		edit.setText("在的");
		screen.findViewById(R.id.comment_msg_txt).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4);

		// A fresh screen from the same Intent reloads from the backend: newest first, so the reply
		// is at row 1 and the question at row 2.
		screen = start(CommentActivity.class, comments);
		XListView reloaded = (XListView) screen.findViewById(R.id.comment_layout_listView);
		waitFor(() -> reloaded.getAdapter().getCount() == 4);
		assertEquals("回复 用户0505 :在的", text(reloaded.getAdapter().getView(1, null, reloaded), R.id.comment_item_conent_txt));
		assertEquals("还在吗？", text(reloaded.getAdapter().getView(2, null, reloaded), R.id.comment_item_conent_txt));
	}

	@Test
	public void commentsComeTenToAPage() {
		login("13800000507");
		int seller = HiPigApp.appState.memberInfo.uid;
		int cid = publish("留言很多的宝贝", "8", 30.5, 114.3);
		// Ten comments are added through CowryRequest directly, not through the screen, which
		// fills exactly one page.
		for (int i = 0; i < 10; i++) {
			CommentInfo comment = new CommentInfo();
			comment.cid = cid;
			comment.content = "留言" + i;
			call(new CowryRequest(HiPigApp.instance).addCowryComment(comment));
		}
		CommentActivity screen = start(CommentActivity.class, row(cid, seller));
		XListView list = (XListView) screen.findViewById(R.id.comment_layout_listView);
		// Ten comments plus the two extra rows gives 12.
		waitFor(() -> list.getAdapter().getCount() == 12);
		// a comment posted on a full first page: the first page is listed again, and the next
		// page then brings only the oldest one
		((EditText) screen.findViewById(R.id.comment_msg_edt)).setText("留言10");
		screen.findViewById(R.id.comment_msg_txt).performClick();
		waitFor(() -> list.getAdapter().getCount() == 12
				&& "留言10".equals(text(list.getAdapter().getView(1, null, list), R.id.comment_item_conent_txt)));
		// Row 11 is the last extra row, just after the ten comments at rows 1 to 10; tapping it
		// loads the next page.
		list.getAdapter().getView(11, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 13);
		// Eleven comments now give 13 rows, and the oldest one lands at row 11.
		assertEquals("留言0", text(list.getAdapter().getView(11, null, list), R.id.comment_item_conent_txt));
	}

	@Test
	public void emptyOrLoggedOutCommentIsRefused() {
		login("13800000506");
		int seller = HiPigApp.appState.memberInfo.uid;
		int cid = publish("没人问的宝贝", "8", 30.5, 114.3);
		CommentActivity screen = start(CommentActivity.class, row(cid, seller));
		// With the edit field empty the refusal toast appears at once, with no waiting.
		screen.findViewById(R.id.comment_msg_txt).performClick();
		assertEquals("请编辑评论内容", ShadowToast.getTextOfLatestToast());

		screen.logout();
		((EditText) screen.findViewById(R.id.comment_msg_edt)).setText("你好");
		screen.findViewById(R.id.comment_msg_txt).performClick();
		// The logged-out refusal comes later, so it is awaited before the login screen is checked.
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(LoginTwoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
	}
}
