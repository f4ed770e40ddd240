/*
 * Both flags start true and are public fields, so the screen that owns a list can switch row
 * picture loading off and on directly.
 */
package com.pelriza.bibi.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the list adapters. Rows load their pictures while these flags are on.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	public boolean canLoadPicture = true;
	public boolean loadImages = true;
}
