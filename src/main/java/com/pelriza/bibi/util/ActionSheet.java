/*
 * Shows a bottom-anchored dialog built from the actionsheet layout, with a title, one content row
 * and a cancel row. The content row passes tagID to the listener's onClick and the cancel row
 * passes it to onCancel, each then dismissing the dialog. The Callback overload wraps its Callback
 * in a listener and delegates to the listener overload.
 */
package com.pelriza.bibi.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelriza.bibi.R;
import com.pelriza.bibi.entity.Result;
import com.pelriza.bibi.request.Callback;

public class ActionSheet {

	/**
	 * The private constructor leaves only the static showSheet methods for use.
	 */
	private ActionSheet() {

	}

	/**
	 * actionsheet点击事件监听接口类
	 * 
	 */
	public interface OnActionSheetSelected {
		/**
		 * showSheet passes its tagID here, not a row position, since the sheet has one selectable
		 * row.
		 */
		void onClick(int whichButton);
	    void onCancel(int tagID);
	}

	/**
	 * The same sheet, answered through a Callback: the content row calls it with a successful
	 * Result holding tagID; cancel calls nothing.
	 */
	public static Dialog showSheet(Context aContext, final Callback<Object> callback, final int tagID, String content_title) {
		return showSheet(aContext, new OnActionSheetSelected() {
			@Override
			public void onClick(int whichButton) {
				// whichButton is the tagID given to showSheet; the second callback argument is
				// always null.
				callback.callback(new Result<Object>(1, "", whichButton, 0), null);
			}

			// Cancel does nothing here, so with this overload only the content row reaches the
			// callback.
			@Override
			public void onCancel(int whichButton) {
			}
		}, tagID, content_title);
	}

	/**
	 * 
	 * @param aContext
	 */
	public static Dialog showSheet(Context aContext, final OnActionSheetSelected listener, final int tagID, String content_title) {
		final Dialog dlg = new Dialog(aContext, R.style.ActionSheet);

		LayoutInflater inflater = (LayoutInflater)aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取自定义布局文件actionsheet.xml的视图
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.actionsheet, null);
		// A minimum width above common screen widths lets the sheet stretch across the window.
		layout.setMinimumWidth(10000);

		TextView title = (TextView) layout.findViewById(R.id.title);
		TextView content_tv = (TextView) layout.findViewById(R.id.content);
		TextView cancel_tv = (TextView) layout.findViewById(R.id.cancel);
		
		// A null or empty title keeps whatever text the layout defines.
		if (content_title != null && !content_title.equals("")) {
			title.setText("" + content_title);
		}

		content_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so an exception thrown from it leaves the
				// dialog on screen.
				listener.onClick(tagID);
				dlg.dismiss();
			}
		});

		// 取消按钮
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取消
				listener.onCancel(tagID);
				dlg.dismiss();
			}
		});

		// 对话框
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		// Pushes the edited attributes to the window; with BOTTOM gravity the y offset is measured
		// from the bottom edge.
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setContentView(layout);
		// This later call wins, so tapping outside dismisses the sheet without calling either
		// listener method.
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		return dlg;
	}
}
