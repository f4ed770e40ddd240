/*
 * Stand-in for the WeChat open SDK (the WeChat app cannot run here). The handle it makes reads
 * the Intent that starts the app's WeChat screen: the extra "wx_resp_errcode" (int) is the result
 * of a request the app made (a share), handed to onResp; the extra "wx_req_type" (int, 4 = show a
 * message) with "wx_message_description" is a request from WeChat, handed to onReq.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXAPIFactory {
	public static final String EXTRA_RESP_ERRCODE = "wx_resp_errcode";
	public static final String EXTRA_REQ_TYPE = "wx_req_type";
	public static final String EXTRA_MESSAGE_DESCRIPTION = "wx_message_description";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null) {
					return false;
				}
				if (intent.hasExtra(EXTRA_RESP_ERRCODE)) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, BaseResp.ErrCode.ERR_OK);
					handler.onResp(resp);
					return true;
				}
				if (intent.getIntExtra(EXTRA_REQ_TYPE, 0) == ShowMessageFromWX.TYPE) {
					ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
					req.message = new WXMediaMessage();
					req.message.description = intent.getStringExtra(EXTRA_MESSAGE_DESCRIPTION);
					handler.onReq(req);
					return true;
				}
				return false;
			}
		};
	}
}
