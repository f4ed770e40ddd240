/*
 * Opens the chat peer's page when the friend avatar is clicked: a profile home page when the
 * adapter's type is "normal", otherwise the peer's shop.
 */
package com.pelriza.bibi.adapter;

import android.content.Intent;
import android.view.View;

import com.pelriza.bibi.activity.HomePageActivity;
import com.pelriza.bibi.activity.ShopActivity;

class ChatAvatarClickListener implements View.OnClickListener {
    final ChatAdapter adapter;

    ChatAvatarClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Peer uid 28 gets no page, matching the adapter's system-avatar case for sender 28.
        if (this.adapter.peerUid != 28) {
            if (this.adapter.type.equals("normal")) {
                Intent homepage = new Intent(this.adapter.context,
                        HomePageActivity.class);

                homepage.putExtra("isOwnKey", false);
                homepage.putExtra("uidKey", this.adapter.peerUid);

                // NO_HISTORY keeps the opened home page off the back stack once the user leaves
                // it.
                homepage.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                this.adapter.context.startActivity(homepage);
            } else {
                this.adapter.context.startActivity(new Intent(this.adapter.context,
                        ShopActivity.class).putExtra("uid", this.adapter.peerUid));
            }
        }
    }
}
