/*
 * Opens a WebView screen whose title and address depend on the "action" extra. Every value other
 * than ACTION_THEME or ACTION_TERMS, including a missing extra, falls through to the help page.
 * Resume and pause are also reported to Umeng analytics.
 */
package com.pelriza.bibi.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.ThemeInfo;
import com.pelriza.bibi.request.NetBuilder;
import com.pelriza.bibi.util.TitleHolder;

/**
 * A web page, chosen by the extra "action": 100 the help page, 101 the terms, 103 the page of a
 * web theme (extra "THEMEINFO", its content holds the address). Links open in the same view.
 */
public class WebViewActivity extends AppActivity {
	public static final int ACTION_HELP = 100;
	public static final int ACTION_TERMS = 101;
	public static final int ACTION_THEME = 103;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_layout);
		TitleHolder.setFXVisible(this, false);
		WebView webView = (WebView) findViewById(R.id.webView);
		// The client is installed before any loadUrl call, so the first page already passes
		// through WebViewUrlClient.
		webView.setWebViewClient(new WebViewUrlClient(this));
		switch (getIntent().getIntExtra("action", ACTION_HELP)) {
		case ACTION_THEME:
			// ACTION_THEME requires the ThemeInfo extra under ThemeInfo.ThemeKeyName; the next two
			// lines read its name and content straight away.
			ThemeInfo theme = (ThemeInfo) getIntent().getSerializableExtra(ThemeInfo.ThemeKeyName);
			TitleHolder.setHolderView(this, theme.name);
			// The theme's content is turned into an address with NetBuilder.toFullUrl, while the
			// two fixed pages are built with toApiUrl from a file name.
			webView.loadUrl(NetBuilder.toFullUrl(theme.content));
			break;
		case ACTION_TERMS:
			TitleHolder.setHolderView(this, "使用条例");
			webView.loadUrl(NetBuilder.toApiUrl("rules.html"));
			break;
		default:
			TitleHolder.setHolderView(this, "帮助中心");
			webView.loadUrl(NetBuilder.toApiUrl("help.html"));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The onResume and onPause reports are paired, so every resume sent to MobclickAgent is
		// matched by a pause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
