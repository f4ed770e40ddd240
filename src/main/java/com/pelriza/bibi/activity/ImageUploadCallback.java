/*
 * Finishes one image upload for AddCowryActivity, identified by key, with image as the progress
 * view and label as the retry prompt. A success records the server's value as a PhotoInfo unless
 * the image was deleted meanwhile. Both outcomes hide the progress view and clear the key's
 * in-progress flag in uploadStates, so ImageLongClickListener stops warning about that image.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelriza.bibi.entity.PhotoInfo;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.util.Map;

import com.pelriza.bibi.request.ResultCallback;

class ImageUploadCallback implements ResultCallback {
    final AddCowryActivity activity;
    private final ImageView image;
    private final TextView label;
    private final String key;

    ImageUploadCallback(AddCowryActivity activity, ImageView image, TextView label, String key) {
        this.activity = activity;
        this.image = image;
        this.label = label;
        this.key = key;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        image.setVisibility(View.GONE);
        DataUtil.getToast( errMsg);
        // Showing label again offers the retry prompt.
        label.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < activity.uploadStates.size(); i++) {
                ULogger.d(activity.uploadStates.get(i)+"    "+key);
                // Only entries currently true are reset, so maps without this key are not given
                // one.
                if (((Map) activity.uploadStates.get(i)).get(key) != null && (Boolean) ((Map) activity.uploadStates.get(i)).get(key)) {
                    ((Map) activity.uploadStates.get(i)).put(key, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onResponse(int rCode, Object objects) {
        // With a null reply no photo is recorded, but the flags below are still cleared.
        if (objects != null) {
            boolean isBound = false;
            // A key listed in pendingPaths was deleted while uploading, so its result is dropped
            // instead of being added to photos.
            if (activity.pendingPaths != null) {
                for (int i = 0; i < activity.pendingPaths.size(); i++) {
                    if (key.equals(activity.pendingPaths.get(i))) {
                        isBound = true;
                        break;
                    }
                }
            }
            if (!isBound) {
                activity.photos.add(new PhotoInfo(key, objects.toString()));
            }
        }
        image.setVisibility(View.GONE);
        try {
            for (int i = 0; i < activity.uploadStates.size(); i++) {
                ULogger.d(activity.uploadStates.get(i)+"    "+key);
                if (((Map) activity.uploadStates.get(i)).get(key) != null && (Boolean) ((Map) activity.uploadStates.get(i)).get(key)) {
                    ((Map) activity.uploadStates.get(i)).put(key, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
