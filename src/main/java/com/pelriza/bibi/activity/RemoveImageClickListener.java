/*
 * Dismisses a guide image overlay in UserMsgActivity, showing the next guide first when there is
 * one.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class RemoveImageClickListener implements View.OnClickListener {
    final UserMsgActivity activity;
    private final int[] ids;
    private final FrameLayout container;
    private final ImageView image;

    RemoveImageClickListener(UserMsgActivity activity, int[] ids, FrameLayout container, ImageView image) {
        this.activity = activity;
        this.ids = ids;
        this.container = container;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        // Only ids[1] is handed on, so entries past the second are not shown; with a single id the
        // tap simply removes the image.
        if (ids.length > 1) {
            activity.showGuideImages(new int[]{ids[1]});
            container.removeView(image);
        } else {
            container.removeView(image);
        }
    }
}
