/*
 * Routes a click on a followed entry by its type: "normal" entries open a home page, any other
 * type opens the shop screen for the entry's uid.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.HomePageActivity;
import com.pelriza.bibi.activity.ShopActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.FollowInfo;

class FollowItemClickListener implements View.OnClickListener {
    private final FollowInfo followInfo;
    final FollowListAdapter2 adapter;

    FollowItemClickListener(FollowListAdapter2 adapter, FollowInfo followInfo) {
        this.adapter = adapter;
        this.followInfo = followInfo;
    }

    @Override
    public void onClick(View v) {
        // A null type throws NullPointerException here.
        if (this.followInfo.type.equals("normal")) {
            Intent intent = new Intent(this.adapter.context, HomePageActivity.class);

            // Compares with the logged-in member from HiPigApp; someone else's uid opens their
            // page with isOwnKey false.
            if (this.followInfo.uid != HiPigApp.getMemberInfo().uid) {
                intent.putExtra("isOwnKey", false);
                intent.putExtra("uidKey", this.followInfo.uid);

                this.adapter.context.startActivity(intent);
            } else {
                // The member's own entry opens the own home page with isCowryKey set and no uid,
                // and NO_HISTORY keeps it off the back stack.
                intent.putExtra("isOwnKey", true);
                intent.putExtra("isCowryKey", true);

                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                this.adapter.context.startActivity(intent);
            }
        } else {
            Intent shop = new Intent(this.adapter.context,
                    ShopActivity.class)
                    .putExtra("uid", this.followInfo.uid);

            this.adapter.context.startActivity(shop);
        }
    }
}
