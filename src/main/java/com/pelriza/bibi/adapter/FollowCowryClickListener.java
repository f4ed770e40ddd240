/*
 * Opens the product details screen for a followed entry, building a new CowryItem with only the
 * cid and uid from its FollowInfo; its other fields keep the CowryItem defaults.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.CowryDetailsThreeActivity;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.FollowInfo;

class FollowCowryClickListener implements View.OnClickListener {
    private final FollowInfo followInfo;
    final FollowListAdapter adapter;

    FollowCowryClickListener(FollowListAdapter adapter, FollowInfo followInfo) {
        this.adapter = adapter;
        this.followInfo = followInfo;
    }

    @Override
    public void onClick(View v) {
        CowryItem cow = new CowryItem();
        cow.cid = this.followInfo.id_cowry;
        cow.uid = this.followInfo.uid;

        // Each click makes its own item, so nothing is shared between rows.
        Intent intent = new Intent(this.adapter.context, CowryDetailsThreeActivity.class);
        intent.putExtra("CowryItem", cow);
        this.adapter.context.startActivity(intent);
    }
}
