/*
 * Opens the product details screen for the adapter's shared CowryItem when the chat's product card
 * is clicked.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;

class CowryItemClickListener2 implements View.OnClickListener {
    final ChatAdapter adapter;

    CowryItemClickListener2(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Opens only once a cid above zero is set, which getView does for rows with a positive
        // objectId.
        if (this.adapter.cowryItem.cid > 0) {
            Intent intent = new Intent(this.adapter.context, CowryDetailsThreeActivity.class);
            intent.putExtra("CowryItem", this.adapter.cowryItem);
            this.adapter.context.startActivity(intent);
        }
    }
}
