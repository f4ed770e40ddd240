/*
 * Static helpers that set up a shared title bar inside an AppActivity by looking up fixed view
 * ids: a back button, a title text, an extra right-hand view, a new-item marker and a right text
 * button. Each call does a fresh findViewById, so the activity's current layout must contain the
 * ids it touches, or the lookup returns null and the call throws. setHolderView makes the back
 * button finish the activity. Calling setBackLinstener afterwards replaces that behaviour, and
 * calling setHolderView later brings it back.
 */
package com.pelriza.bibi.util;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.activity.AppActivity;

public class TitleHolder {
	
	public static void setHolderView(final AppActivity activity, String title) {
		activity.findViewById(R.id.title_three_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		TextView titleTxt = ((TextView) activity.findViewById(R.id.title_three_title));
		// A null title is shown as empty text instead of being passed to setText.
		if (title == null) {
			title = "";
		}
		titleTxt.setText(title);
	}
	
	public static void setTitleString(AppActivity activity, String title) {
		TextView titleTxt = ((TextView) activity.findViewById(R.id.title_three_title));
		if (title == null) {
			title = "";
		}
		titleTxt.setText(title);
	}
	
	/**
	 * res is a drawable resource id, set as the view's background in place of any earlier one.
	 */
	public static void setTitleImgSrc(AppActivity activity, int res) {
		View v= activity.findViewById(R.id.title_three_fx);
		v.setBackgroundResource(res);
	}
	
	public static void setTitleHaveNew(AppActivity activity, boolean visible) {
		if (visible) {
			activity.findViewById(R.id.btn_setting_have_new).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.btn_setting_have_new).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Does what the two-argument form does, and also attaches linstener to the title_three_fx
	 * view; passing null removes its click handling.
	 */
	public static void setHolderView(final AppActivity activity, String title,OnClickListener linstener) {
		activity.findViewById(R.id.title_three_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		TextView titleTxt = ((TextView) activity.findViewById(R.id.title_three_title));
		if (title == null) {
			title = "";
		}
		titleTxt.setText(title);
		activity.findViewById(R.id.title_three_fx).setOnClickListener(linstener);
	}
	
	/**
	 * GONE takes the view out of the layout, so neighbouring views can shift, unlike INVISIBLE.
	 */
	public static void setFXVisible(AppActivity activity, boolean visible) {
		if (visible) {
			activity.findViewById(R.id.title_three_fx).setVisibility(View.VISIBLE);
		}else {
			activity.findViewById(R.id.title_three_fx).setVisibility(View.GONE);
		}
	}
	
	public static void setBackVisible(AppActivity activity,boolean visibility_on) {
		if (visibility_on) {
			activity.findViewById(R.id.title_three_back).setVisibility(View.VISIBLE);
		}else {
			activity.findViewById(R.id.title_three_back).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Swaps the back button and the right text: true shows the text and removes the back button,
	 * and false does the reverse.
	 */
	public static void setLoginVisible(AppActivity activity,boolean visibility_on) {
		if (visibility_on) {
			activity.findViewById(R.id.title_three_back).setVisibility(View.GONE);
			activity.findViewById(R.id.setting_title_right_txt).setVisibility(View.VISIBLE);
		}else {
			activity.findViewById(R.id.title_three_back).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.setting_title_right_txt).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Replaces the finish-on-click listener that setHolderView installs, so call it after that
	 * method.
	 */
	public static void setBackLinstener(AppActivity activity, OnClickListener linstener) {
		activity.findViewById(R.id.title_three_back).setOnClickListener(linstener);
	}
	
	public static void setLoginLinstener(AppActivity activity, OnClickListener linstener) {
		activity.findViewById(R.id.setting_title_right_txt).setOnClickListener(linstener);
	}
	
}
