/*
 * Opens the screen for a tapped theme. Type "web" goes to WebViewActivity with action 103, and
 * every other type goes to ThemeCowryActivity. Both receive the ThemeInfo under "THEMEINFO".
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.ThemeCowryActivity;
import com.pelriza.bibi.activity.WebViewActivity;
import com.pelriza.bibi.entity.ThemeInfo;

class ThemeClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;
    private final int position;

    ThemeClickListener(ThemeListAdapter themeListAdapter, final int position) {
        this.adapter = themeListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The theme is looked up by position in the adapter's list as it stands at click time, not
        // as it was when the row was bound.
        if (adapter.themes.get(position).type.equals("web")) {
            intent.setClass(adapter.context, WebViewActivity.class);
            intent.putExtra("action", 103);
        } else {
            intent.setClass(adapter.context, ThemeCowryActivity.class);
        }
        intent.putExtra("THEMEINFO", adapter.themes.get(position));
        adapter.context.startActivity(intent);
    }
}
