/*
 * Only holds the listener interface through which a pop-up reports OK or cancel.
 */
package com.pelriza.bibi.view;

/**
 * The pop-up dialog's answer: OK with its data, or cancel.
 */
public class KPopupDialog {

	public interface OnPopupDlgListener {
		void onPopupDlgOK(int which, Object data1, Object data2);

		void onPopupDlgCancel(int which, Object data);
	}
}
