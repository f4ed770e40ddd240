/*
 * Click listener for the search button. It sends the trimmed keyword to searchCowry from the first
 * page.
 */
package com.pelriza.bibi.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The search button: searches for the typed keyword, from the first page; an empty keyword sends
 * nothing.
 */
class SearchClickListener implements View.OnClickListener {
	final SearchCowryActivity activity;

	SearchClickListener(SearchCowryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming makes a keyword of only spaces count as empty.
		String keyWord = activity.searchEt.getText().toString().trim();
		if (keyWord.length() == 0) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is closed before the results come in, so it does not cover them.
		imm.hideSoftInputFromWindow(activity.searchEt.getWindowToken(), 0);
		// page is reset before the search so a new keyword never continues an earlier paging.
		activity.page = 1;
		activity.searchCowry(keyWord);
	}
}
