/*
 * Opens the action sheet on a long press of a message bubble, with the adapter handling the choice
 * in onClick for this position.
 */
package com.pelriza.bibi.adapter;

import android.view.View;

import com.pelriza.bibi.util.ActionSheet;

class ChatFrameLongClickListener implements View.OnLongClickListener {
    private final int position;
    final ChatAdapter adapter;

    ChatFrameLongClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ActionSheet.showSheet(this.adapter.context, this.adapter.self, this.position, "确定要删除这条消息吗？");
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
