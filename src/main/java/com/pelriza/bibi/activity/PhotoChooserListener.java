/*
 * Handles the choice in the background-picture dialog. It starts either an image picker or the
 * camera for a result, and the request code tells HomePageActivity's result handling which one
 * answered.
 */
package com.pelriza.bibi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelriza.bibi.util.PublicConstantCode;

import java.io.File;

/**
 * Where the new background comes from: 0 the album (request 2), 1 the camera, which writes into
 * the month folder (request 1). Both go on to the crop.
 */
class PhotoChooserListener implements DialogInterface.OnClickListener {
	final HomePageActivity activity;

	PhotoChooserListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other choice starts nothing.
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(HomePageActivity.IMAGE_TYPE);
			activity.startActivityForResult(intent, PublicConstantCode.OPT_SD);
		} else if (which == 1) {
			// The path is kept on the activity so the camera result can find the file; the
			// millisecond time gives each shot its own name.
			activity.cameraPath = activity.photoDir + System.currentTimeMillis() + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full image to that file instead of returning
			// it in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.cameraPath)));
			activity.startActivityForResult(intent, PublicConstantCode.OPT_CAMERA);
		}
	}
}
