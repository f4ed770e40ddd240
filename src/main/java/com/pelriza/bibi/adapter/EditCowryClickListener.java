/*
 * Handles the button on a cowry row. In editable mode it opens AddCowryActivity with the item to
 * edit; otherwise it opens UserMsgActivity to message the item's owner.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.AddCowryActivity;
import com.pelriza.bibi.activity.UserMsgActivity;
import com.pelriza.bibi.entity.BBUserInfo;
import com.pelriza.bibi.entity.CowryItem;

class EditCowryClickListener implements View.OnClickListener {
    final CowryListAdapter owner;
    private final CowryItem item;

    EditCowryClickListener(CowryListAdapter cowryListAdapter, CowryItem item) {
        this.owner = cowryListAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's mode is read when the click happens, not when the listener is created.
        if (owner.editable) {
            Intent intent = new Intent(owner.context, AddCowryActivity.class);
            intent.putExtra("CowryItem", item);
            owner.context.startActivity(intent);
        } else { // 咨询
            Intent intent = new Intent(owner.context, UserMsgActivity.class);
            // Builds the message recipient: the nickname comes from the adapter and sendid from
            // the item's uid. The item is passed along too.
            BBUserInfo senddata = new BBUserInfo();
            senddata.nickname = owner.userNickname;
            senddata.sendid = item.uid;
            intent.putExtra(BBUserInfo.getPlaceitemname(), senddata);
            intent.putExtra("CowryItem", item);
            owner.context.startActivity(intent);
        }
    }
}
