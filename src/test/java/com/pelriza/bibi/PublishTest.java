/*
 * Robolectric tests that drive the item screen (AddCowryActivity) end to end against the test
 * backend and then check what the backend stored. MediaStoreProvider takes the place of the
 * device's media store for every test: its static list of image paths is shared by the test, the
 * album picker and the camera flow, and it is emptied and registered before each test. The static
 * address state on MainTabActivity is reset before and after each test. A test starts a screen,
 * reads the intent that screen started with nextStarted, opens the next screen with that intent,
 * and passes its result back through receiveResult. Helpers write real 400x300 JPEGs so that
 * decoding and uploads work on actual files.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.activity.AddCowryActivity;
import com.pelriza.bibi.activity.AddressListActivity;
import com.pelriza.bibi.activity.AllTxtActivity;
import com.pelriza.bibi.activity.ChooseSDPictureActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.request.BaseRequest;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.stub.Items.Item;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.ImageLoader;
import com.pelriza.bibi.util.PictureUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Publishing an item (photos from the album or the camera, the checks), editing, relisting and
 * taking it down, the trading rules and the bind-Alipay prompt.
 */
public class PublishTest extends AppTest {

	/** The device's media store: the images it holds, as the album picker queries them. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Paths in insertion order. A path's id is its index plus one: insert returns that id at
		 * the end of its Uri and query puts it in each row. The list is static so a test can read
		 * the path the camera flow inserted.
		 */
		static final List<String> images = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Selection, arguments and sort order are ignored, and the rows come newest first:
			// with two images the rows are (2, second path) and then (1, first path). Values are
			// placed by position, so the first projected column gets the id and the second gets
			// the path.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = images.size() - 1; i >= 0; i--) {
				cursor.addRow(new Object[] { i + 1, images.get(i) });
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			images.add(values.getAsString(MediaStore.Images.Media.DATA));
			// The Uri ends with the new id: the third insert gives a Uri ending in 3. The camera
			// test parses this last segment and subtracts one to find the path in images.
			return Uri.withAppendedPath(uri, "" + images.size());
		}

		/** Scanning a file (as the system does for a camera's output file) adds it. */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// The method name is not looked at; the second argument is taken as the file's path,
			// inserted under the external images Uri, and the new Uri is handed back under
			// EXTRA_STREAM.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path(path)));
			return out;
		}

		static ContentValues path(String path) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			return values;
		}

		@Override
		public String getType(Uri uri) {
			// Every Uri is reported as a JPEG, whatever it points at.
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Nothing is ever removed or changed: delete and update report zero rows, so the list
			// only grows until emptyDevice clears it.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void emptyDevice() {
		// The list is cleared before the provider is registered, so each test sees only the images
		// it adds itself.
		MediaStoreProvider.images.clear();
		// Registering under MediaStore.AUTHORITY sends the app's media queries, inserts and calls
		// to this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * This runs both before and after each test because addressList and defaultAddress are static
	 * and would otherwise carry over into the next test.
	 */
	@Before
	@After
	public void noAddressesYet() {
		MainTabActivity.addressList.clear();
		MainTabActivity.defaultAddress = null;
	}

	@Test
	public void publishWithAnAlbumPhotoAndAPickedAddress() throws Exception {
		login("13800000201");
		int aid = AddressTest.addAddress("张三", "13800000201", "浙江省杭州市西湖区文三路1号");
		// The photo goes under DCIM/Camera, so the album groups it in a folder named Camera, as
		// the check on the first folder expects.
		File photo = writeImage(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG1.jpg"));
		// The photo is inserted through the content resolver so that the album's query finds it.
		HiPigApp.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MediaStoreProvider.path(photo.getPath()));

		ActivityController<AddCowryActivity> controller = Robolectric.buildActivity(AddCowryActivity.class).setup();
		AddCowryActivity screen = controller.get();
		screen.findViewById(R.id.add_cowry_layout_add_txt).performClick();
		// Item 0 of the photo-source dialog is the album; the camera test below picks item 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = nextStarted(screen);
		assertEquals(6, pick.getIntExtra("count", 0));
		ChooseSDPictureActivity album = start(ChooseSDPictureActivity.class, pick);
		GridView folders = (GridView) album.findViewById(R.id.media_grid_two);
		View folder = folders.getAdapter().getView(0, null, folders);
		assertEquals("Camera", ((TextView) folder.findViewById(R.id.grid_media_item_file_name)).getText().toString());
		folder.findViewById(R.id.grid_media_item_file_img).performClick();
		idle();
		GridView pictures = (GridView) album.findViewById(R.id.media_grid_one);
		pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.grid_media_img).performClick();
		idle();
		album.findViewById(R.id.title_three_contile).performClick();
		// Pausing, delivering the result and then resuming follows the order of a real activity
		// result, so the screen's resume work runs after the photo has arrived.
		controller.pause();
		shadowOf(screen).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		controller.resume();
		// The chosen photo is added in the background, so the test waits until the list holds it.
		waitFor(() -> screen.photos.size() == 1);
		View tile = ((LinearLayout) screen.findViewById(R.id.add_cowry_layout_img_layout)).getChildAt(0).findViewById(R.id.imge_layout_img);
		waitFor(() -> tile.getHeight() > 0);
		// The tile is 80dp tall in pixels: at a density of 1.5 that is round(120.0) = 120.
		assertEquals(Math.round(80 * screen.getResources().getDisplayMetrics().density), tile.getHeight());

		screen.findViewById(R.id.add_cowry_adress_btn).performClick();
		Intent addresses = nextStarted(screen);
		AddressListActivity list = start(AddressListActivity.class, addresses);
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		// A click on the only row picks that address; the list's result is then passed back to the
		// item screen.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		shadowOf(screen).receiveResult(addresses, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("浙江省杭州市西湖区文三路1号", text(screen, R.id.add_cowry_adress_edt));

		((EditText) screen.findViewById(R.id.add_cowry_bewrite_edt)).setText("九成新的自行车，自提");
		((EditText) screen.findViewById(R.id.add_cowry_num_edt)).setText("2");
		EditText price = (EditText) screen.findViewById(R.id.add_cowry_price_edt);
		// The price field keeps two decimals by cutting off the rest, not by rounding: 12.345
		// becomes 12.34, not 12.35.
		price.setText("12.345");
		assertEquals("12.34", price.getText().toString());
		((CheckBox) screen.findViewById(R.id.add_cowry_check)).setChecked(true);
		// a first try without a network fails; the second one sends the photo once
		ConnectivityManager network = (ConnectivityManager) HiPigApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be put back; setting it to null makes the
		// device look offline, so the first tap can only show the network toast.
		NetworkInfo active = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		tapLater(screen.findViewById(R.id.add_cowry_now_btn_linear));
		waitFor(() -> "网络不可用!".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(network).setActiveNetworkInfo(active);
		tapLater(screen.findViewById(R.id.add_cowry_now_btn_linear));
		// The screen finishing is taken as the sign that the publish went through.
		waitFor(screen::isFinishing);

		assertEquals("宝贝已上架", ShadowToast.getTextOfLatestToast());
		// The user was just created, so the only item this uid owns is the one published here.
		Item item = itemsOf(HiPigApp.appState.memberInfo.uid).get(0);
		assertEquals("九成新的自行车，自提", item.description);
		assertEquals("12.34", item.price);
		assertEquals(2, item.num);
		assertEquals("up", item.status);
		assertEquals(aid, item.aid);
		assertEquals(1, item.photos.size());
		assertTrue(item.photos.get(0).startsWith("/attachment/cowry/"));
		// The photo path starts with a slash, which is dropped before the path is joined to
		// backend.url(); a 200 answer shows the uploaded file is served.
		HttpURLConnection served = (HttpURLConnection) new URL(backend.url() + item.photos.get(0).substring(1)).openConnection();
		assertEquals(200, served.getResponseCode());
	}

	@Test
	public void photosUploadedTogetherEachSendTheirOwnFile() throws Exception {
		login("13800000231");
		byte[][] pictures = { { 1, 2, 3 }, { 4, 5, 6, 7 } };
		List<BaseRequest> uploads = new ArrayList<BaseRequest>();
		for (int i = 0; i < pictures.length; i++) {
			File file = new File(HiPigApp.instance.getFilesDir(), "together" + i + ".jpg");
			Files.write(file.toPath(), pictures[i]);
			uploads.add(new UploadRequest(HiPigApp.instance).uploadCowry(file.getPath()));
		}
		for (int i = 0; i < pictures.length; i++) {
			String path = call(uploads.get(i)).toString();
			assertTrue(path.startsWith("/attachment/cowry/"));
			assertArrayEquals(pictures[i], readBack(path));
		}
	}

	@Test
	public void withoutAPhotoNothingIsPublished() {
		// No one is logged in and no photo is chosen, so the publish button has to stop at the
		// photo check.
		AddCowryActivity screen = start(AddCowryActivity.class, null);
		tapLater(screen.findViewById(R.id.add_cowry_now_btn_linear));
		// The toast is checked right after the tap, with no waiting, so the missing photo is
		// caught before any request is sent.
		assertEquals("无图无真相，请上传宝贝图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editMyItemThenTakeItDown() throws Exception {
		login("13800000211");
		String address = "江苏省南京市玄武区中山路2号";
		// The item is created through the app's request classes with two photos, so the edit
		// screen has something to load.
		int cid = publishWithPhotos("旧书一套，共十本", AddressTest.addAddress("李四", "13800000211", address), address, 2);
		// Only cid and uid are given; the description, address and photos shown on the screen come
		// from the backend, as the waits and checks below show.
		CowryItem mine = new CowryItem();
		mine.cid = cid;
		mine.uid = HiPigApp.appState.memberInfo.uid;
		AddCowryActivity screen = start(AddCowryActivity.class, new Intent().putExtra("CowryItem", mine));
		waitFor(() -> screen.photos.size() == 2);
		EditText description = (EditText) screen.findViewById(R.id.add_cowry_bewrite_edt);
		assertEquals("旧书一套，共十本", description.getText().toString());
		assertEquals("江苏省南京市玄武区中山路2号", text(screen, R.id.add_cowry_adress_edt));
		assertEquals("立即更新", text(screen, R.id.add_cowry_now_btn));
		assertEquals("下架", text(screen, R.id.add_cowry_dai_btn));

		LinearLayout images = (LinearLayout) screen.findViewById(R.id.add_cowry_layout_img_layout);
		// A long press on a photo asks whether to delete it; clicking the sheet's content view
		// confirms, leaving one tile and one photo, and the add button shows again.
		images.getChildAt(0).findViewById(R.id.imge_layout_img).performLongClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除此图片吗？", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
		sheet.findViewById(R.id.content).performClick();
		assertEquals(1, images.getChildCount());
		assertEquals(1, screen.photos.size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.add_cowry_layout_add_txt).getVisibility());

		screen.findViewById(R.id.add_cowry_layout_add_txt).performClick();
		// Item 1 of the photo-source dialog is the camera, which starts ACTION_IMAGE_CAPTURE with
		// an output Uri from the media store.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = nextStarted(screen);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output Uri's last segment is an id, and id minus one indexes images, which gives the
		// file the screen registered; a real JPEG is written there as a camera would do it.
		writeImage(new File(MediaStoreProvider.images.get(Integer.parseInt(output.getLastPathSegment()) - 1)));
		// The result carries no data, so the screen has to use the output path it chose itself.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> screen.photos.size() == 2);

		// "abc" has three characters, fewer than the six the description needs, so saving is
		// refused with a toast.
		description.setText("abc");
		tapLater(screen.findViewById(R.id.add_cowry_now_btn_linear));
		assertEquals("宝贝描述不少于6个字", ShadowToast.getTextOfLatestToast());
		description.setText("旧书一套，共十本，八成新");
		((CheckBox) screen.findViewById(R.id.add_cowry_check)).setChecked(true);
		// The take-down button also saves the edits: the backend item ends up down with the new
		// description.
		tapLater(screen.findViewById(R.id.add_cowry_dai_linear));
		waitFor(screen::isFinishing);

		Item item = backend.items.find(cid);
		assertEquals("down", item.status);
		assertEquals("旧书一套，共十本，八成新", item.description);
		// One photo was kept and one was taken with the camera; the second is the new upload.
		assertEquals(2, item.photos.size());
		assertTrue(item.photos.get(1).startsWith("/attachment/cowry/"));
	}

	@Test
	public void quantityKeepsSixDigits() {
		EditText num = (EditText) start(AddCowryActivity.class, null).findViewById(R.id.add_cowry_num_edt);
		// Six digits is the limit: typing a seventh is refused, and pasting eight characters into
		// an empty field keeps the first six, 123456.
		num.setText("123456");
		num.setSelection(6);
		num.getText().insert(6, "7");
		assertEquals("123456", num.getText().toString());
		num.setText("");
		num.getText().insert(0, "12345678");
		assertEquals("123456", num.getText().toString());
	}

	@Test
	public void theRulesLinkShowsTheTradingRules() {
		AddCowryActivity screen = start(AddCowryActivity.class, null);
		screen.findViewById(R.id.add_cowry_check_txt).performClick();
		AllTxtActivity rules = start(AllTxtActivity.class, nextStarted(screen));
		// The rules page opened from the link must contain the phone number 4000-000-000.
		assertTrue(text(rules, R.id.all_txt).contains("4000-000-000"));
	}

	@Test
	public void bindAlipayFromThePrompt() {
		login("13800000221");
		AddCowryActivity screen = start(AddCowryActivity.class, null);
		View prompt = screen.findViewById(R.id.add_cowry_layout_bind_pay_txt);
		// A freshly logged-in user has no Alipay account yet, so the bind prompt shows.
		assertEquals(View.VISIBLE, prompt.getVisibility());
		prompt.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_bind_pay_one_edt)).setText("张三");
		((EditText) dialog.findViewById(R.id.dialog_bind_pay_two_edt)).setText("zhangsan@example.com");
		dialog.findViewById(R.id.dialog_bind_pay_conmit_txt).performClick();
		// The prompt hides once the binding succeeds; the backend account then holds the entered
		// Alipay name.
		waitFor(() -> prompt.getVisibility() == View.GONE);

		assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("zhangsan@example.com", backend.accounts.get(HiPigApp.appState.memberInfo.uid).alipay);
	}

	/**
	 * Native graphics mode makes bitmaps decode and rotate for real, so the widths checked below
	 * are real pixel sizes.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photosAreTurnedScaledAndCached() throws Exception {
		String path = writeImage(new File(HiPigApp.instance.getFilesDir(), "turn.jpg")).getPath();
		// The turned picture is kept under the same path, and a copy is put in the memory cache
		// under that path. A 90-degree turn makes the 400x300 photo 300 wide, and the cached copy
		// is 150 wide, half of that.
		assertEquals(path, BitmapUtils.rotateBitmapByDegree(90, path));
		Bitmap turned = ImageLoader.getInstance().getBitmapFromMemoryCache(path);
		assertFalse(turned.isRecycled());
		assertEquals(150, turned.getWidth());
		// A path with no file gives null instead of a path.
		assertNull(BitmapUtils.rotateBitmapByDegree(90, path + ".gone"));
		assertFalse(PictureUtil.recompressBitmap(BitmapFactory.decodeFile(path)).isRecycled());
		assertEquals(150, PictureUtil.getInstance(HiPigApp.instance).getBitmap(PictureUtil.PICTURE_POSTER_FORMER, path).getWidth());

		// the connection drops after a few bytes: nothing is kept as the cached picture
		File cached = new File(HiPigApp.instance.getFilesDir(), "cached.jpg");
		// The stream gives ten bytes of 1, on reads 0 to 9, and the eleventh read throws, so
		// putPicSelf fails partway through writing.
		PictureUtil.putPicSelf(new InputStream() {
			int n;

			@Override
			public int read() throws IOException {
				if (n++ < 10) {
					return 1;
				}
				throw new IOException("connection reset");
			}
		}, cached.getPath());
		assertFalse(cached.exists());
	}

	/** Publishes an item with this many photos as the logged-in user, through the app's requests. */
	private static int publishWithPhotos(String description, int aid, String address, int count) throws Exception {
		// Status up, price 30 and quantity 1 are fixed; only the description, address and photo
		// count change between callers.
		CowryItem item = new CowryItem();
		item.description = description;
		item.price = "30";
		item.num = 1;
		item.aid = aid;
		item.address = address;
		item.status = "up";
		for (int i = 0; i < count; i++) {
			// The files up0.jpg, up1.jpg and so on are reused and overwritten on each call; only
			// the uploaded copies matter.
			File file = writeImage(new File(HiPigApp.instance.getFilesDir(), "up" + i + ".jpg"));
			// Each upload is sent at once through call, and the path it returns becomes one of the
			// item's images, in upload order.
			item.cowimg.add(call(new UploadRequest(HiPigApp.instance).uploadCowry(file.getPath())).toString());
		}
		// The add request's JSON answer holds the new item's cid, which the caller uses to open
		// the item for editing.
		return ((org.json.JSONObject) call(new CowryRequest(HiPigApp.instance).addCowry(item))).getInt("cid");
	}

	/**
	 * Items owned by uid, in the backend's own order; an empty list if the user has none.
	 */
	private static List<Item> itemsOf(int uid) {
		List<Item> list = new ArrayList<Item>();
		for (Item item : backend.items.items) {
			if (item.uid == uid) {
				list.add(item);
			}
		}
		return list;
	}

	/** A 400x300 photo, as the camera or the album holds it. */
	private static File writeImage(File file) throws Exception {
		// Parent folders are created so a path such as DCIM/Camera works on empty storage. The
		// same file is returned so calls can be chained.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		image.setRGB(10, 10, 0xff0000);
		ImageIO.write(image, "jpg", file);
		return file;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle() {
		// Runs every task queued on the main looper, for clicks whose work is posted and not run
		// at once.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
