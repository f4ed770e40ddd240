/*
 * Runs requestOrderOp on UserMsgActivity whenever an action-sheet button is pressed, ignoring
 * which one; a cancelled sheet leaves everything unchanged.
 */
package com.pelriza.bibi.activity;

import com.pelriza.bibi.util.ActionSheet;

class ClearSheetListener implements ActionSheet.OnActionSheetSelected {
    final UserMsgActivity activity;

    ClearSheetListener(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int whichButton) {
        activity.requestOrderOp();
    }

    @Override
    public void onCancel(int whichButton) {
    }
}
