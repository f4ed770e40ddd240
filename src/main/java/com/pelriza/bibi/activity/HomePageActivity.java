/*
 * Shows a user's home page, either the logged-in user's own page or another user's page chosen by
 * a uid extra, with a profile header, follow and message buttons, a balance and a paged item list.
 * onCreate reads the extras and builds the views. onResume reloads the list when needRefresh is
 * set or the list is empty, and on the own page it also loads news and finances. Responses from
 * request callback objects reach handleMessages, showMemberInfo and showFinances, which share
 * page, cowryItems and memberInfo. The own page can also pick a background photo from the gallery
 * or the camera, crop it and upload it.
 */
package com.pelriza.bibi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.CowryListAdapter;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryDetailItem;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.net.DataHandleHelper;
import com.pelriza.bibi.request.MarkRequest;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.PublicConstantCode;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.ref.JSON2Object;
import com.pelriza.bibi.view.MyListViewToScroll;
import com.pelriza.bibi.view.TabScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页界面
 * 
 */
public class HomePageActivity extends AppActivity implements View.OnClickListener {

	public static final int TAB_FIRST = 0; // 选项卡1
	public static final int TAB_SECOND = 1; // 选项卡2
	public static final int TAB_THIRD = 2; // 选项卡3
	public static final int TAB_FOURTH = 3; // 选项卡4

	public final static String KEY_IS_OWN = "isOwnKey";
	public final static String KEY_IS_COWRY = "isCowryKey";
	public final static String KEY_UID = "uidKey";

	public final static String IMAGE_TYPE = "image/*";
	/**
	 * Public and static, so it is shared by every instance. The next onResume reloads the item
	 * list once and clears the flag.
	 */
	public static boolean needRefresh = false;

	Intent intent;
	MemberInfo memberInfo;
	/**
	 * True when the page belongs to the logged-in user. It defaults to true when the extra is
	 * absent, and it decides which controls and title buttons are shown and which loads run.
	 */
	boolean isOwn;
	private ImageView userIcon;
	private LinearLayout mineLinear;
	TabScrollView scrollView;
	ImageView bgImage;

	private FrameLayout friendFrame;
	private BBUserInfo userInfo;
	private TextView cowryNumText;

	private View emptyView;
	private TextView emptyText;

	private TextView editText;

	private View headerView;
	private MyListViewToScroll cowryListView;

	private CowryListAdapter cowryAdapter;

	private LinearLayout moneyLinear;
	private LinearLayout addCowryLinear;
	private FrameLayout trendsFrame;

	ImageView trendsImage;

	private TextView moneyText;
	private LinearLayout followLinear;
	private LinearLayout msgLinear;
	private TextView followText;
	/**
	 * Backing list handed to the adapter. handleMessages appends each page to it and clears it
	 * when page 1 arrives or when the reported total is 0.
	 */
	ArrayList<CowryItem> cowryItems = new ArrayList<CowryItem>();

	/**
	 * User whose page is loaded. On the own page it stays 0 until a login is known, and onResume
	 * only auto-loads the list once it is non-zero.
	 */
	int uid = 0;
	/**
	 * Next page to request. handleMessages increments it after every response, and reloadCowries
	 * resets it to 1.
	 */
	int page = 1;

	private boolean isCowry = false;
	/**
	 * Set by loadCowries while a list request is in flight, so that onResume does not start a
	 * second one.
	 */
	boolean loading = false;

	final CharSequence[] photoOptions = new CharSequence[] { "手机相册", "相机拍摄" };
	String photoDir = "";
	private String cropPath = "";
	/**
	 * Path the camera result is read from. onActivityResult skips the camera case when it is empty
	 * and clears it after handing the photo to cropPhoto.
	 */
	String cameraPath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page_layout);
		registerActivity(this);
		intent = getIntent();// 获取跳转的Intent
		isOwn = intent.getBooleanExtra(KEY_IS_OWN, true);
		isCowry = intent.getBooleanExtra(KEY_IS_COWRY, false);
		userInfo = new BBUserInfo();
		if (isOwn) {
			if (HiPigApp.appState.isLoggedIn()) {
				uid = HiPigApp.appState.memberInfo.uid;
			}
		} else {
			// Another user's uid also becomes the message target, so the message button works
			// before that user's profile arrives.
			uid = intent.getIntExtra(KEY_UID, 0);
			userInfo.sendid = uid;
		}
		// 按月份区分的照片目录
		photoDir = FileCenter.getRootFileDir() + "M"
				+ Calendar.getInstance().get(Calendar.MONTH) + "/";
		new File(photoDir).mkdirs();
		initViews();
	}

	@Override
	protected void onResume() {

		if (isOwn && HiPigApp.appState.isLoggedIn()) {
			uid = HiPigApp.appState.memberInfo.uid;
		}
		// Example: returning to an own page whose first load brought no items triggers a reload,
		// because the adapter is empty. A list that already holds items is kept unless needRefresh
		// is set.
		if (needRefresh
				|| (uid != 0 && !loading && cowryAdapter.getCount() == 0)) {
			needRefresh = false;
			reloadCowries();
		}
		if (!isOwn) {
			bgImage.setEnabled(false);
		} else {
			bgImage.setEnabled(true);
			loadDynamics();
			loadFinances();
		}

		MobclickAgent.onResume(this);
		super.onResume();
	}

	private void reloadCowries() {
		// Page 1 makes handleMessages replace the list instead of appending to it, and it
		// schedules the delayed refresh task.
		page = 1;
		cowryItems.clear();
		loadCowries();
	}

	@Override
	protected void onDestroy() {
		cowryAdapter.clear();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {

		if (isOwn) {
			TitleHolder.setHolderView(this, HiPigApp.getMemberInfo().nickname, this);
		} else {
			TitleHolder.setHolderView(this, "");
		}

		TitleHolder.setTitleImgSrc(this, R.drawable.title_three_set);

		// 刷新
		scrollView = (TabScrollView) findViewById(R.id.home_page_scrollview);

		headerView = LayoutInflater.from(this).inflate(
				R.layout.home_page_scroll_item, null);
		// The header goes in as the scroll view's first child, above the empty view added later.
		scrollView.addChild(headerView, 0);
		scrollView.setScrollTop(false);

		TitleHolder.setTitleHaveNew(this, false);
		// The new-version mark is shown only on the own page, and only when the stored state is 1.
		if (SharedPreferencesUtil.getInstance().getNewApkState() == 1 && isOwn) {
			TitleHolder.setTitleHaveNew(this, true);
		} else {
			TitleHolder.setTitleHaveNew(this, false);
		}

		if (isOwn) {
			TitleHolder.setFXVisible(this, true);
			TitleHolder.setTitleImgSrc(this, R.drawable.title_three_set);

			TitleHolder.setBackVisible(this, isCowry);
		} else {
			TitleHolder.setFXVisible(this, false);
			TitleHolder.setBackVisible(this, true);
		}

		userIcon = (ImageView) findViewById(R.id.home_user_icon);
		userIcon.setFocusable(true);
		userIcon.setFocusableInTouchMode(true);
		userIcon.requestFocus();

		editText = (TextView) findViewById(R.id.home_user_edit_txt);

		friendFrame = (FrameLayout) findViewById(R.id.page_home_friend_frame);

		bgImage = (ImageView) findViewById((R.id.page_home_bg));

		cowryNumText = (TextView) findViewById(R.id.home_page_cowry_num_txt);

		emptyView = LayoutInflater.from(this).inflate(R.layout.list_zero_item,
				null);
		emptyText = (TextView) emptyView.findViewById(R.id.zero_item_txt);
		emptyText.setText(Html.fromHtml("您还没有添加过宝贝哦！<br>添加宝贝，闲置物品也能换钱啦！"));

		scrollView.addChild(emptyView);

		cowryListView = (MyListViewToScroll) findViewById(R.id.home_cowry_listview);

		mineLinear = (LinearLayout) findViewById(R.id.homePage_Mine_linear);

		if (isOwn) {
			mineLinear.setVisibility(View.VISIBLE);
		} else {
			mineLinear.setVisibility(View.GONE);
		}

		moneyLinear = (LinearLayout) findViewById(R.id.home_page_mine_money_linear);

		moneyText = (TextView) findViewById(R.id.home_page_mine_money_text);

		trendsFrame = (FrameLayout) findViewById(R.id.home_page_trends_frame);

		trendsImage = (ImageView) findViewById(R.id.home_page_trends_txt);

		addCowryLinear = (LinearLayout) findViewById(R.id.home_page_add_cowry_linear);

		followLinear = (LinearLayout) findViewById(R.id.home_page_other_follow_linear);

		msgLinear = (LinearLayout) findViewById(R.id.home_page_other_msg_linear);

		followText = (TextView) findViewById(R.id.home_page_other_follow_txt);

		cowryAdapter = new CowryListAdapter(this, isOwn);
		cowryAdapter.setItems(cowryItems);
		cowryListView.setAdapter(cowryAdapter);
		// The empty view is shown whenever the adapter has no items; its text changes to the
		// frozen-account notice in showMemberInfo.
		cowryListView.setEmptyView(emptyView);

		// 设置监听
		moneyLinear.setOnClickListener(this);
		trendsFrame.setOnClickListener(this);
		addCowryLinear.setOnClickListener(this);
		followLinear.setOnClickListener(this);
		msgLinear.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		editText.setOnClickListener(this);
		bgImage.setOnClickListener(this);
		// 功能控制
		if (isOwn) {
			friendFrame.setVisibility(View.INVISIBLE);
			mineLinear.setVisibility(View.VISIBLE);
			editText.setVisibility(View.VISIBLE);
			bgImage.setEnabled(true);
			TitleHolder.setFXVisible(this, true);
		} else {
			friendFrame.setVisibility(View.VISIBLE);
			mineLinear.setVisibility(View.GONE);
			editText.setVisibility(View.GONE);
			bgImage.setEnabled(false);
			TitleHolder.setFXVisible(this, false);

		}

		scrollView.setonRefreshListener(new HomeRefreshListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选取图片上传
		case R.id.page_home_bg:
			showPhotoChooser();
			break;
		case R.id.home_user_icon:
			// 查看头像大图
			if (memberInfo == null) {
				break;
			}
			if (memberInfo.getIcon() == null) {
				break;
			}

			CowryDetailItem detail = new CowryDetailItem();
			detail.img = new ArrayList<String>();
			detail.img.add(memberInfo.getIcon());

			Intent it = new Intent();
			it.setClass(HomePageActivity.this, ShowPhotoActivity.class);
			it.putExtra(ShowPhotoActivity.EXTRA_IMAGE_LIST, detail.img);
			it.putExtra("index", 0);

			startActivity(it);

			break;
		case R.id.home_user_edit_txt:
			// 跳转修改信息界面
			startActivity(new Intent(this, MydataEditActivity.class));
			break;

		// 关注
		case R.id.home_page_other_follow_linear:
			// Both follow and message send a logged-out user to the login screen instead.
			if (!HiPigApp.appState.isLoggedIn()) {
				DataUtil.getToast("请登录");
				Intent intent = new Intent();
				intent.setClass(this, LoginTwoActivity.class);
				startActivity(intent);
			} else {
				if (memberInfo != null) {
					// The relation value decides whether followUser follows or unfollows.
					followUser(memberInfo.relation, memberInfo.uid);
				}
			}
			break;
		// 私信
		case R.id.home_page_other_msg_linear:
			if (!HiPigApp.appState.isLoggedIn()) {
				DataUtil.getToast("请登录");
				Intent intent = new Intent();
				intent.setClass(this, LoginTwoActivity.class);
				startActivity(intent);
			} else {
				// sendid stays 0 until a uid is known, either from the extra or from
				// showMemberInfo.
				if (userInfo.sendid != 0) {
					Intent chatIntent = new Intent(this, UserMsgActivity.class);
					chatIntent.putExtra(BBUserInfo.getPlaceitemname(), userInfo);
					startActivity(chatIntent);
				}
			}
			break;
		case R.id.home_page_mine_money_linear:
			startActivity(new Intent(this, MoneyActivity.class));
			break;
		case R.id.home_page_trends_frame:
			startActivity(new Intent(this, TrendsActivity.class));
			// The news badge is hidden as soon as the news screen opens.
			trendsImage.setVisibility(View.GONE);
			break;
		case R.id.home_page_add_cowry_linear:
			startActivity(new Intent(this, AddCowryActivity.class));
			break;
		case R.id.title_three_fx:
			startActivity(new Intent(this, SettingActivity.class));
			TitleHolder.setTitleHaveNew(this, false);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		showLoading(false, "", "");
		// A cancelled result does nothing more, but the loading dialog above is closed in every
		// case.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case PublicConstantCode.OPT_CAMERA:// 相机拍照
				// When the camera returns an Intent, handling stops here, and
				// super.onActivityResult is not reached either. The photo is taken from cameraPath
				// only when no Intent comes back.
				if (data != null) {
					return;
				}

				if (cameraPath.equals("")) {
					break;
				}
				File camerafile = new File(cameraPath);
				// A photo with a rotation above 0 is rotated first. It is cropped only when
				// rotateBitmapByDegree returns non-null; otherwise cameraPath stays set.
				if (BitmapUtils.getBitmapDegree(cameraPath) > 0) {
					String bitmap = BitmapUtils.rotateBitmapByDegree(BitmapUtils.getBitmapDegree(cameraPath), cameraPath);
					if (bitmap != null) {
						cropPhoto(Uri.fromFile(camerafile));
						cameraPath = "";
					}
				} else {
					cropPhoto(Uri.fromFile(camerafile));
					cameraPath = "";
				}
				break;
			case PublicConstantCode.OPT_SD:// 相册
				if (data != null) {
					Uri uri = data.getData();
					cropPhoto(uri);
				}
				break;
			case 3:// 打开裁剪后图片
				// The upload reads the crop from cropPath, because the crop is asked to write to a
				// file instead of returning image data, often with no Intent at all.
				if (data != null || new File(cropPath).exists()) {
					uploadBackground(cropPath);
				}
				break;
			default:
				break;
			}
			// super.onActivityResult runs only when an Intent came back.
			if (data != null) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	private void uploadBackground(final String path) {
		if (!path.equals("") && path != null) {
			// 上传背景图片
			UploadRequest request = new UploadRequest(this);
			showLoading(true, "", "请稍后……");
			// The path is handed to UploadCallback together with this activity.
			request.uploadBackground(path)
					.setCallback(new UploadCallback(this, path)).execute();

		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 *            图片地址
	 */
	public void cropPhoto(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_TYPE);
		intent.putExtra("crop", true);

		// 宽高比.
		intent.putExtra("aspectX", 3);

		intent.putExtra("aspectY", 2);

		// 输出图像大小
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 427);
		// 是否返回图片

		intent.putExtra("return-data", false);

		// nanoTime gives each crop its own file name inside the month folder.
		cropPath = photoDir + System.nanoTime() + ".jpg";

		intent.putExtra("output", Uri.fromFile(new File(cropPath)));

		// Request code 3 is the crop case in onActivityResult.
		startActivityForResult(intent, 3);

	}

	/**
	 * 选择图片来源（相册或拍照）
	 */
	public void showPhotoChooser() {
		new AlertDialog.Builder(this).setTitle("选择方式...").setItems(photoOptions, new PhotoChooserListener(this)).show();
	}

	final void loadCowries() {
		MemberRequest request = new MemberRequest(this);
		request.prepare();

		// loading is set before execute, so an onResume during the request does not fire another
		// one for the same uid and page.
		loading = true;
		request.getHomepage(uid, page).setCallback(new CowryListCallback(this))
				.execute();
	}

	/**
	 * Each of the three sections, user, cowry and globals, is parsed only when
	 * DataHandleHelper.haveChange reports it, and each has its own try so that a failing section
	 * does not stop the others. Example: a page-2 response with 10 items is appended to the 20
	 * already shown, and a globals count of 30 then equals the list size, so load-more is marked
	 * finished.
	 */
	protected void handleMessages(final JSONObject json) {

		// 获取用户信息
		try {
			if (DataHandleHelper.haveChange(json,"user")) {
				memberInfo = (MemberInfo) new JSON2Object().parseJSONObject(MemberInfo.class, json, "user");
				showMemberInfo();// 显示信息
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 宝贝列表
		try {
			if (DataHandleHelper.haveChange(json,"cowry")) {
				ArrayList<CowryItem> list = new JSON2Object().parseJSONList(
						CowryItem.class, json, "cowry");
				if (list != null && list.size() > 0) {
					if (page == 1) {
						cowryItems.clear();
					}
					cowryItems.addAll(list);
					// 更新列表
					cowryAdapter.setItems(cowryItems);
					cowryAdapter.notifyDataSetChanged();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 得到宝贝总数
		try {
			if (DataHandleHelper.haveChange(json,"globals")) {
				JSONObject globals = json.get("globals") instanceof JSONObject ? (JSONObject) json
						.get("globals") : null;
				String count = globals.getString("count");
				// 当宝贝总数为0时
				if (count.equals("0")) {
					cowryItems.clear();
					cowryAdapter.setItems(cowryItems);
					cowryAdapter.notifyDataSetChanged();
				}

				cowryNumText.setText(count + "件宝贝");
				// 控制是否能够加载
				if (cowryItems.size() == StringUtils.StringToInteger(count)) {
					scrollView.setLoadMoreFinish(true);
				} else {
					scrollView.setLoadMoreFinish(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A first-page response schedules DelayedRefreshTask 150 ms later. page then advances, so
		// the next load asks for the following page.
		if (page == 1) {
			new Handler().postDelayed(new DelayedRefreshTask(this), 150);
		}
		page++;

	}

	private void showMemberInfo() {
		if (memberInfo != null) {
			// 修改头部信息
			TitleHolder.setHolderView(this, memberInfo.nickname + "");
			String icon = memberInfo.getIcon();
			ULogger.i(icon + "");

			// 账号被冻结时显示说明
			if (memberInfo.status == 0) {
				addCowryLinear.setEnabled(false);
				// 问题状态（冻结账号）
				emptyText
						.setText(Html
								.fromHtml("账号涉嫌违规，已被冻结，请联系<br>4000-000-000"));
				scrollView.setfootGone(false);
				cowryAdapter.reset();
				cowryAdapter.notifyDataSetChanged();
				scrollView.setLoadMore(false);

			} else {
				addCowryLinear.setEnabled(true);
				scrollView.setfootGone(true);
				scrollView.setLoadMore(true);

			}
			if (icon != null) {
				// The tag is set before loading: a fav prefix on the avatar URL here, and the
				// plain URL for the background below.
				userIcon.setTag("fav" + icon);
				PictureUtil.loadPicture(this, userIcon, icon, 20);
			} else {
				userIcon.setImageResource(R.drawable.icon_user_fav02);
			}

			// Copying the uid, icon and nickname into userInfo gives the message screen its
			// target.
			userInfo.sendid = memberInfo.uid;
			userInfo.img = icon;
			userInfo.nickname = memberInfo.nickname;
			cowryAdapter.setUserNickname(userInfo.nickname);

			ULogger.i("手机号码:" + memberInfo.phone);

			// On the user's own page, the session's verified-phone flag follows this profile's
			// phone; a failing value clears the flag but keeps the stored phone.
			if (isOwn && StringUtils.isPhoneNum(memberInfo.phone)) {
				HiPigApp.appState.memberInfo.isVerifyMobileNo = true;
				HiPigApp.appState.memberInfo.phone = memberInfo.phone;
			} else if (isOwn) {
				HiPigApp.appState.memberInfo.isVerifyMobileNo = false;
			}

			// 背景
			if (memberInfo.backimg != null) {
				bgImage.setTag("" + memberInfo.backimg);
				PictureUtil.loadPicture(this, bgImage, memberInfo.backimg, 20);
			}

			// A relation of 0 shows the follow button, and any other value shows the followed
			// state. This matches followUser, which adds a mark for 0 and cancels it otherwise.
			setFollowState(memberInfo.relation == 0);

		}
	}

	private void followUser(final int relation, final int uid) {
		// 关注用户
		MarkRequest request = new MarkRequest(this);
		if (relation == 0) {
			showLoading(true, "", "请稍后……");
			request.addMark(uid).setCallback(new FollowCallback(this))
					.execute();
		}
		// 取消用户关注
		else {
			showLoading(true, "", "请稍后……");
			request.cancelMark(uid).setCallback(new UnfollowCallback(this))
					.execute();
		}
	}

	final void loadDynamics() {
		MarkRequest request = new MarkRequest(this);
		request.prepare();

		// Sends the news time stored in SharedPreferences; DynaTimeCallback receives the reply.
		request.getNewDyna(SharedPreferencesUtil.getInstance().getDynaTime())
				.setCallback(new DynaTimeCallback(this)).execute();

	}

	final void loadFinances() {
		new MemberRequest(this).getFinances()
				.setCallback(new UserInfoCallback(this)).execute();
	}

	/**
	 * true means the user is not followed yet, so the button shows the add label and drawable;
	 * false shows the followed label and drawable.
	 */
	void setFollowState(boolean follow) {
		Drawable drawable;

		if (follow) {
			followText.setText("关注");
			drawable = getResources().getDrawable(R.drawable.bt_home_page_add_bg);

		} else {
			followText.setText("已关注");
			drawable = getResources().getDrawable(R.drawable.bt_home_page_ddd_bg);

		}

		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		followText.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * Expects a JSONObject holding sum and alipaystatus. sum is shown after a yuan sign, and
	 * alipaystatus is stored on the session's member info. A null result changes nothing, and a
	 * missing key ends at the catch, with any step already done kept.
	 */
	void showFinances(Object result) {
		if (result != null) {
			JSONObject json = (JSONObject) result;
			try {
				String sum = json.getString("sum");
				moneyText.setText("￥" + sum);
				HiPigApp.appState.memberInfo.alipaystatus = json.getInt("alipaystatus");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
