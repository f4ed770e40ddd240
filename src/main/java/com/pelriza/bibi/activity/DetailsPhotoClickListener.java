/*
 * showCowry creates one listener per photo. The list is taken from photos() at tap time, so it
 * matches the latest answer, and index picks the photo to start at.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.view.View;

/**
 * A photo of the item details: all the item's photos open full screen at this one.
 */
class DetailsPhotoClickListener implements View.OnClickListener {
	final CowryDetailsThreeActivity activity;
	private final int index;

	DetailsPhotoClickListener(CowryDetailsThreeActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShowPhotoActivity.class);
		intent.putExtra(ShowPhotoActivity.EXTRA_IMAGE_LIST, activity.photos());
		intent.putExtra(ShowPhotoActivity.EXTRA_INDEX, index);
		activity.startActivity(intent);
	}
}
