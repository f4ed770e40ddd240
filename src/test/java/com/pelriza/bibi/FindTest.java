/*
 * Exercises the discover tab's theme list, a theme's item list, web-page themes and recommending
 * one's own items to a theme, all against backend.themes. The list helpers row, rows and text are
 * shared from NearTest. findTab reaches FindActivity as the current child of MainTabActivity, and
 * pullDown feeds raw touch events to the list to set off a refresh. Recommending runs through a
 * rule dialog and a JoinThemeActivity started for a result, and that result is then handed back to
 * the theme screen by hand.
 */
package com.pelriza.bibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelriza.bibi.NearTest.row;
import static com.pelriza.bibi.NearTest.rows;
import static com.pelriza.bibi.NearTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.activity.FindActivity;
import com.pelriza.bibi.activity.JoinThemeActivity;
import com.pelriza.bibi.activity.MainTabActivity;
import com.pelriza.bibi.activity.ThemeCowryActivity;
import com.pelriza.bibi.activity.WebViewActivity;
import com.pelriza.bibi.entity.CowryItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Discover: the themes, a theme's items, a web theme's page, and recommending my items to a theme.
 */
public class FindTest extends AppTest {

	@Test
	public void themesPullToRefreshAndOpenTheirItemsOrPage() {
		FindActivity find = findTab();
		ListView themes = find.findViewById(R.id.find_layout_listView);
		// The list is ready once its rows match the number of themes the backend holds.
		waitFor(() -> rows(themes) == backend.themes.themes.size());
		assertEquals("闲置数码", text(themes, 0, R.id.find_list_item_txt));

		// The second theme is renamed in the backend only, so the new name can appear only after a
		// pull-to-refresh fetches it again.
		backend.themes.themes.get(1).name = "毕业季集市";
		pullDown(themes);
		waitFor(() -> "毕业季集市".equals(text(themes, 1, R.id.find_list_item_txt)));
		assertEquals(backend.themes.themes.size(), rows(themes));

		row(themes, 0).performClick();
		assertEquals(ThemeCowryActivity.class.getName(), nextStarted(find).getComponent().getClassName());
		row(themes, 2).performClick();
		Intent web = nextStarted(find);
		// The third theme is a web page, marked by action 103; action 101 is tried too and loads
		// the rules page under the same backend URL.
		assertEquals(103, web.getIntExtra("action", 0));
		WebViewActivity page = start(WebViewActivity.class, web);
		assertEquals(backend.url() + "guide.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		WebViewActivity terms = start(WebViewActivity.class, new Intent().putExtra("action", 101));
		assertEquals(backend.url() + "rules.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void recommendMyItemsToATheme() {
		login("13900000601");
		// Both items belong to the logged-in user, so both are offered on the join screen.
		int earphones = publish("闲置耳机", "80", 31.0, 121.0);
		int camera = publish("闲置相机", "900", 31.0, 121.0);
		FindActivity find = findTab();
		ListView themes = find.findViewById(R.id.find_layout_listView);
		waitFor(() -> rows(themes) > 0);
		row(themes, 0).performClick();
		ThemeCowryActivity theme = start(ThemeCowryActivity.class, nextStarted(find));
		ListView items = theme.findViewById(R.id.theme_cowry_listView);

		theme.findViewById(R.id.them_corwy_add_txt).performClick();
		Dialog rule = ShadowDialog.getLatestDialog();
		assertEquals(backend.themes.themes.get(0).rule, ((TextView) rule.findViewById(R.id.theme_add_rule_txt)).getText().toString());
		rule.findViewById(R.id.theme_add_rule_choose_btn).performClick();
		// The join screen is started for a result, so its Intent is read from the for-result
		// record and the screen is built with create only.
		Intent joinIntent = shadowOf(theme).getNextStartedActivityForResult().intent;
		JoinThemeActivity join = Robolectric.buildActivity(JoinThemeActivity.class, joinIntent).create().get();
		ListView mine = join.findViewById(R.id.theme_join_listView);
		waitFor(() -> rows(mine) == 2);

		join.findViewById(R.id.theme_join_comit_txt).performClick();
		// Submitting with nothing selected is refused with a toast, and nothing is sent.
		assertEquals("请选择宝贝", ShadowToast.getTextOfLatestToast());
		row(mine, 0).performClick();
		row(mine, 1).performClick();
		// The selection counter updates on the main looper, so the looper is idled before its text
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已选择2个宝贝", ((TextView) join.findViewById(R.id.theme_join_count_txt)).getText().toString());
		join.findViewById(R.id.theme_join_comit_txt).performClick();
		waitFor(join::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
		assertTrue(backend.themes.themes.get(0).cids.contains(camera));

		// The join screen was built apart from the theme screen, so its OK result is delivered
		// here by hand, which makes the theme reload its items.
		shadowOf(theme).receiveResult(joinIntent, Activity.RESULT_OK, null);
		waitFor(() -> rows(items) == 2);
		assertEquals("闲置耳机", text(items, 0, R.id.near_item_desc_txt));
		row(items, 1).performClick();
		Intent details = nextStarted(theme);
		assertEquals(CowryDetailsThreeActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(camera, ((CowryItem) details.getSerializableExtra("CowryItem")).cid);
		// The earphones were added first, so they head the theme's cids, matching row 0 above,
		// with the camera at row 1.
		assertEquals(earphones, backend.themes.themes.get(0).cids.get(0).intValue());
	}

	private static FindActivity findTab() {
		// Tab index 1 opens the discover tab, whose screen is the current child activity of the
		// tab host.
		MainTabActivity tabs = start(MainTabActivity.class, new Intent().putExtra("index", 1));
		return (FindActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** Pulls the top of the list down well past the refresh header's height and lets go. */
	private static void pullDown(ListView list) {
		// All events share the down time t; the finger moves from y 100 to 300 to 700 and lifts at
		// 700, a 600-pixel drag.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
	}
}
