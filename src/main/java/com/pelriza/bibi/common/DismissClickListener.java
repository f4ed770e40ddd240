package com.pelriza.bibi.common;

import android.content.DialogInterface;

/**
 * Does nothing when a button is clicked; a button click closes an AlertDialog on its own.
 */
class DismissClickListener implements
        DialogInterface.OnClickListener {
    final HiPigApp app;

    DismissClickListener(HiPigApp hiPigApp) {
        app = hiPigApp;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // 空实现
    }
}
