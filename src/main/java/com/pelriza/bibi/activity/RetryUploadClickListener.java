/*
 * Retries a failed image upload in AddCowryActivity by hiding the retry label and calling
 * uploadImage again with the same image view, label and key, so the new result updates the same
 * views.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RetryUploadClickListener implements View.OnClickListener {
    final AddCowryActivity activity;
    private final TextView label;
    private final ImageView image;
    private final String key;

    RetryUploadClickListener(AddCowryActivity activity, TextView label, ImageView image, String key) {
        this.activity = activity;
        this.label = label;
        this.image = image;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        label.setVisibility(View.GONE);
        activity.uploadImage(image, label, key);
    }
}
