/*
 * Hides the upload progress image in AddCowryActivity once progress reaches exactly 100 and
 * ignores every lower value.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.ImageView;

import com.pelriza.bibi.request.NetTask;

class UploadCompleteListener implements NetTask.ProgressListener {
    final AddCowryActivity activity;
    private final ImageView image;

    UploadCompleteListener(AddCowryActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onProgress(int progress) {
        if (progress == 100) {
            image.setVisibility(View.GONE);
        }
    }
}
