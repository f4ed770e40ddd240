/*
 * Opens a full view of an image or map message when it is tapped: images go to ShowPhotoActivity
 * as a one-item list starting at index 0, and map messages pass their raw content to
 * BaiduMapActivity as "addr".
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.BaiduMapActivity;
import com.pelriza.bibi.activity.ShowPhotoActivity;
import com.pelriza.bibi.entity.CowryDetailItem;
import com.pelriza.bibi.entity.PrivateMsgInfo;

import java.util.ArrayList;

class ChatContentClickListener implements View.OnClickListener {
    private final PrivateMsgInfo message;
    final ChatAdapter adapter;

    ChatContentClickListener(ChatAdapter adapter, PrivateMsgInfo message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Other content types, and a null content, do nothing; contentType itself must be
        // non-null.
        if (this.message.content != null && this.message.contentType.equals("img")) {
            CowryDetailItem cowryDetailItem = new CowryDetailItem();

            // The CowryDetailItem only holds the one-URL ArrayList that is put into the extra.
            cowryDetailItem.img = new ArrayList<String>();
            cowryDetailItem.img.add(this.message.content);

            Intent intent = new Intent();
            intent.setClass(this.adapter.context, ShowPhotoActivity.class);
            intent.putExtra(ShowPhotoActivity.EXTRA_IMAGE_LIST,
                    cowryDetailItem.img);

            intent.putExtra("index", 0);
            this.adapter.context.startActivity(intent);
        } else if (this.message.content != null && this.message.contentType.equals("map")) {
            Intent map = new Intent(this.adapter.context, BaiduMapActivity.class);
            map.putExtra("addr", this.message.content);
            this.adapter.context.startActivity(map);
        }
    }
}
