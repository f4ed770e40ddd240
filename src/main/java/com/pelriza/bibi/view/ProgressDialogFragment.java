/*
 * Wraps a ProgressDialog in a DialogFragment. build stores the activity and an optional cancel
 * listener. setTitle and setMessage cache their values and also push them to the dialog once it
 * exists, so values set before onCreateDialog are applied when it runs. When a listener was given,
 * the dialog maps the back key to a dismiss followed by that listener.
 */
package com.pelriza.bibi.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.pelriza.bibi.R;
import com.pelriza.bibi.activity.AppActivity;

public class ProgressDialogFragment extends DialogFragment{
	private AppActivity mActivity;
	private CharSequence mTitle;
	private CharSequence mMessage;
	ProgressDialog mDialog;
	DialogInterface.OnCancelListener mListener = null;
	
	/**
	 * Values are kept in plain fields only; no arguments Bundle is set on the fragment.
	 */
	public static ProgressDialogFragment build(AppActivity activity, DialogInterface.OnCancelListener listener)
	{
		ProgressDialogFragment dialog = new ProgressDialogFragment();
		dialog.mActivity = activity;
		dialog.mListener=listener;
		return dialog;
	}
	
	
	
	public ProgressDialogFragment setTitle(CharSequence title)
	{
		// A null title is ignored and the previous one stays; mDialog is null until
		// onCreateDialog, so early calls only cache the value.
		if(null != title)
		{
			mTitle = title;
			if(null != mDialog)
			{
				mDialog.setTitle(title);
			}
		}
		return this;
	}
	
	
	
	public ProgressDialogFragment setMessage(CharSequence message)
	{
		if(null != message)
		{
			mMessage = message;
			if(null != mDialog)
			{
				mDialog.setMessage(message);
			}
		}
		return this;
	}
	
	/**
	 * Reports false until onCreateDialog has created the dialog.
	 */
	public boolean isShowing()
	{
		if(null != mDialog)
			return mDialog.isShowing();
		else
			return false;
	}
	
	public void show()
	{
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mDialog = new ProgressDialog(getActivity(),R.style.MyDialogStyleBottom);
		mDialog.setTitle(mTitle);
		mDialog.setMessage(mMessage);
		mDialog.setIndeterminate(false);
		// Without a listener no key handler is installed, and the back key gets the dialog's
		// default handling.
		if(null != mListener)
		{
			mDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
	        {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean ret = false;
	                if(android.view.KeyEvent.KEYCODE_BACK == keyCode)
	                {
	                	// Dismiss errors are swallowed so the listener is still notified.
	                	try
	                	{
	                		mDialog.dismiss();
	                	}catch(Exception e)
	                	{
	                	}
	                	mListener.onCancel(dialog);
	                	// Returning true consumes the back key, so the dialog's own cancel
	                	// handling does not also run.
	                	ret = true;
	                }
	                
	                return ret;
				}
				
				
			
	        });
		}
		
		return mDialog;
	}
}
