/*
 * Connects XListView gestures to UserMsgActivity: a pull-to-refresh calls loadMessages(1) and a
 * load-more calls loadMessages(0).
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.view.XListView;

class XListRefreshListener implements XListView.IXListViewListener {
    final UserMsgActivity activity;

    XListRefreshListener(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages(1);
    }
    @Override
    public void onLoadMore() {
        activity.loadMessages(0);
    }
}
