/*
 * Opens a delete confirmation when an image is long-pressed, using a stronger warning while its
 * key is still flagged as uploading.
 */
package com.pelriza.bibi.activity;

import android.view.View;

import com.pelriza.bibi.util.ActionSheet;

import java.util.Map;

class ImageLongClickListener implements View.OnLongClickListener {
    final AddCowryActivity activity;
    private final String key;
    private final View view;

    ImageLongClickListener(AddCowryActivity activity, String key, View view) {
        this.activity = activity;
        this.key = key;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        String msg = "确定要删除此图片吗？";
        try {
            // uploadStates holds maps of key to Boolean; any map with true for this key means an
            // upload is in progress, and a cast failure is printed and leaves the plain message.
            for (int i = 0; i < activity.uploadStates.size(); i++) {
                if (((Map) activity.uploadStates.get(i)).get(key) != null && (Boolean) ((Map) activity.uploadStates.get(i)).get(key)) {
                    msg = "图片正在上传,确定要删除此图片吗？";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionSheet.showSheet(activity, new ImageDeleteSheetListener(this, view, key), 4, msg);
        return false;
    }
}
