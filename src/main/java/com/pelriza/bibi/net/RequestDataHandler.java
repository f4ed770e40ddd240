/*
 * Reads unread-message counts from the "info" object of a successful response into a six-slot
 * array and broadcasts that array to the app. handle returns true only when "info" is present;
 * otherwise nothing is broadcast.
 */
package com.pelriza.bibi.net;

import android.content.Intent;

import com.pelriza.bibi.common.HiPigApp;

import java.io.InputStream;

public class RequestDataHandler extends DataHandleHelper {

	public final String INFO = "info";
	public final String MSG = "msg";
	public final String APPLYMSG = "applymsg";
	public final String INVITEMSG = "invitemsg";
	public final String PCHATMSG = "partychatmsg";
	public final String MCHATMSG = "singleChatMsg";
	public final String REGMSG = "regMsg";

	/**
	 * Slots are 0 msg, 1 singleChatMsg, 2 partychatmsg, 3 applymsg, 4 invitemsg and 5 regMsg. Only
	 * positive counts are written and the array is never reset, so a slot keeps its earlier value
	 * when a later response sends zero or omits the key.
	 */
	private int[] msgs = new int[6];

	public RequestDataHandler() {

	}

	@Override
	public boolean handle(InputStream is) throws Exception {
		boolean success = false;

		if (super.handle(is)) {
			if (jsonObj.has(INFO)) {
				// jsonObj is replaced by the info object, so later reads of jsonObj see only that
				// object.
				jsonObj = jsonObj.getJSONObject(INFO);
				if (jsonObj.has(MSG)) {
					int t = jsonObj.getInt(MSG);
					if (t > 0)
						msgs[0] = t;
				}
				if (jsonObj.has(APPLYMSG)) {
					int t = jsonObj.getInt(APPLYMSG);
					if (t > 0)
						msgs[3] = t;
				}
				if (jsonObj.has(INVITEMSG)) {
					int t = jsonObj.getInt(INVITEMSG);
					if (t > 0)
						msgs[4] = t;
				}
				if (jsonObj.has(PCHATMSG)) {
					int t = jsonObj.getInt(PCHATMSG);
					if (t > 0)
						msgs[2] = t;
				}
				if (jsonObj.has(REGMSG)) {
					int t = jsonObj.getInt(REGMSG);
					if (t > 0)
						msgs[5] = t;
				}
				if (jsonObj.has(MCHATMSG)) {
					int t = jsonObj.getInt(MCHATMSG);
					if (t > 0)
						msgs[1] = t;
				}

				Intent intent = new Intent("com.pelriza.hipig.request.msg");
				intent.putExtra("msg", msgs);
				HiPigApp.instance.sendBroadcast(intent);
				success = true;
			}
		} else {
			success = false;
		}
		return success;
	}
}
