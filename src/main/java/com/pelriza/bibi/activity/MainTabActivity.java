/*
 * Hosts the four tab screens as embedded activities inside an ActivityGroup. A tap on the tab bar
 * or an incoming intent picks the index. showTab then marks that tab as selected and swaps the
 * content area for the decor view of the chosen screen. Static fields hold the address list, the
 * default address and the unread private-message count, which other screens read and write. The
 * unread count is only put on the badge when this activity resumes.
 */
package com.pelriza.bibi.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.AddPlaceItem;

import java.util.ArrayList;

/**
 * The tab host: near, order, msg and mine, each showing its screen below the tab bar. Extra
 * "index" picks the tab (default near). Also keeps the addresses that the screens share.
 */
@SuppressWarnings("deprecation")
public class MainTabActivity extends ActivityGroup implements View.OnClickListener {
	/**
	 * Static so that every screen reaches the same list; removeAddress keeps defaultAddress
	 * consistent with it.
	 */
	public static ArrayList<AddPlaceItem> addressList = new ArrayList<AddPlaceItem>();
	public static AddPlaceItem defaultAddress;
	public static int unreadPrivateMsgCount;

	/**
	 * The screen of each tab, in the order of the tab bar.
	 */
	static final Class<?>[] TAB_SCREENS = { NearActivity.class, FindActivity.class, MsgMainActivity.class,
			HomePageActivity.class };
	private static final int[] TAB_IDS = { R.id.main_tab_near_linear, R.id.main_tab_order_linear,
			R.id.main_tab_msg_linear, R.id.main_tab_mine_linear };

	private LinearLayout content;
	private TextView unreadText;
	/**
	 * -1 until the first showTab; onCreate always calls showTab, so it holds a real index
	 * afterwards.
	 */
	int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tab_layout);
		content = (LinearLayout) findViewById(R.id.main_tab_main_linear);
		unreadText = (TextView) findViewById(R.id.main_tab_send_txt);
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		showTab(getIntent().getIntExtra("index", 0));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Falling back to currentTab keeps the shown tab when the new intent carries no "index".
		showTab(intent.getIntExtra("index", currentTab));
	}

	@Override
	protected void onResume() {
		super.onResume();
		unreadText.setText("" + unreadPrivateMsgCount);
		unreadText.setVisibility(unreadPrivateMsgCount > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Tab ids are distinct, so at most one index matches.
			if (TAB_IDS[i] == v.getId()) {
				showTab(i);
			}
		}
	}

	void showTab(int index) {
		currentTab = index;
		for (int i = 0; i < TAB_IDS.length; i++) {
			findViewById(TAB_IDS[i]).setSelected(i == index);
		}
		// The previous screen's view is removed first so that only the chosen screen fills the
		// content area.
		content.removeAllViews();
		if (TAB_SCREENS[index] != null) {
			Intent it = new Intent(this, TAB_SCREENS[index]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// "tab" + index names the embedded activity in this group's LocalActivityManager, and
			// its window's decor view is what gets shown.
			View screen = getLocalActivityManager().startActivity("tab" + index, it).getDecorView();
			content.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Drops the address at this position of the shared list, and the default when it is that one.
	 */
	public static void removeAddress(int position) {
		// remove(int) returns the removed element, compared by identity; a position outside the
		// list throws IndexOutOfBoundsException before the default is touched.
		if (addressList.remove(position) == defaultAddress) {
			defaultAddress = null;
		}
	}
}
