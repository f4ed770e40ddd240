/*
 * Three callbacks; isCandelete is asked before onDelete and can veto it.
 */
package com.pelriza.bibi.view;

/**
 * Told by DelSlideListView when a row is swiped away (if it may be deleted) or swiped back.
 */
public interface OnDeleteListioner {
	boolean isCandelete(int position);

	void onDelete(int position);

	void onBack();
}
