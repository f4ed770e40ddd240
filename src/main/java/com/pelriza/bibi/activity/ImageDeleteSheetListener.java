/*
 * Carries out an image deletion confirmed in the action sheet opened by ImageLongClickListener,
 * reaching AddCowryActivity through that listener's activity field.
 */
package com.pelriza.bibi.activity;

import android.view.View;

import com.pelriza.bibi.util.ActionSheet;

import java.util.ArrayList;

/**
 * Confirmed deletion removes the view, shows addText again, and passes the key to removePhoto.
 */
class ImageDeleteSheetListener implements ActionSheet.OnActionSheetSelected {
    final ImageLongClickListener parent;
    private final View view;
    private final String key;

    ImageDeleteSheetListener(ImageLongClickListener parent, View view, String key) {
        this.parent = parent;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onClick(int whichButton) {
        parent.activity.imageLayout.removeView(view);
        parent.activity.addText.setVisibility(View.VISIBLE);
        parent.activity.removePhoto(key);
        // pendingPaths is created on first use; recording the key lets ImageUploadCallback skip
        // adding a photo whose upload finishes after the image was deleted.
        if (parent.activity.pendingPaths == null) {
            parent.activity.pendingPaths = new ArrayList<>();
        }
        parent.activity.pendingPaths.add("" + key);
    }

    @Override
    public void onCancel(int whichButton) {

    }
}
