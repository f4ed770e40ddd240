/*
 * Configures this request for one file upload per call: the method sets the action, attaches the
 * file at the given path under a field name, installs a JSONItemHandler on "data", enables
 * caching, clears flags and builds the URL with type 5. It then returns this, so calls can be
 * chained.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.net.JSONItemHandler;

public class UploadRequest extends BaseRequest {

	public UploadRequest(Context context) {
		super(context);
		module = "publicity";
	}

	public BaseRequest uploadCowry(String path) {
		action = "upload_attachment";
		params.addFile(path, "cowry");
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrlWithType(5);
		return this;
	}

	public BaseRequest uploadMsgImage(String imagepath) {
		action = "upload_attachment";
		params.addFile(imagepath, "msgimg");
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrlWithType(5);
		return this;
	}

	/**
	 * Switches module to user, and nothing sets it back, so any later call on the same instance
	 * also builds its URL under user.
	 */
	public BaseRequest uploadBackground(String path) {
		action = "upload_background";
		module = "user";
		params.addFile(path, "backimg");
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrlWithType(5);
		return this;
	}

	public BaseRequest uploadFavicon(String path) {
		action = "upload_attachment";
		params.addFile(path, "favicon");
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrlWithType(5);
		return this;
	}

	public BaseRequest uploadRadio(String path) {
		action = "upload_attachment";
		params.addFile(path, "radio");
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrlWithType(5);
		return this;
	}
}
