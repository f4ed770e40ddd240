/*
 * Acts on a two-choice picture dialog. Choice 0 opens ChooseSDPictureActivity with max as the
 * count. Choice 1 starts the system camera writing into a new file under path, after storing that
 * file name in appActivity.cameraFile. Both start for a result, with request codes OPT_SD and
 * OPT_CAMERA.
 */
package com.pelriza.bibi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelriza.bibi.util.PublicConstantCode;
import com.pelriza.bibi.util.ULogger;

import java.io.File;

//图片选择对话框监听
class PhotoPickerDialogListener implements android.content.DialogInterface.OnClickListener {

	final AppActivity appActivity;

	private final Context context;

	private final int max;

	private final String path;

	PhotoPickerDialogListener(AppActivity appActivity, Context context,
			int max, String path) {
		this.appActivity = appActivity;
		this.context = context;
		this.max = max;
		this.path = path;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Any which other than 0 or 1 does nothing.
		switch (which) {
		case 0:
			Intent intent = new Intent(context, ChooseSDPictureActivity.class);
			// max travels as the "count" extra.
			intent.putExtra("count", max);
			// 2: 从本地相册选择
			((Activity) context).startActivityForResult(intent, PublicConstantCode.OPT_SD);
			break;
		case 1:

			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// mkdirs creates the folder and any missing parents, so the camera has a place to
			// write the file.
			File dir = new File(path);
			dir.mkdirs();
			ULogger.i("照片保存路径" + path);
			// The name is path plus the current millisecond time plus ".png", so path must end
			// with a separator; path "/x/pics/" at time 1000 gives "/x/pics/1000.png".
			String fileName = path + System.currentTimeMillis() + ".png";
			appActivity.cameraFile = fileName;
			// "output" is the key MediaStore.EXTRA_OUTPUT stands for; it tells the camera where to
			// save the full picture.
			cameraIntent.putExtra("output", Uri.fromFile(new File(fileName)));
			// 1: 拍照
			((Activity) context).startActivityForResult(cameraIntent, PublicConstantCode.OPT_CAMERA);
			break;
		}
	}
}
