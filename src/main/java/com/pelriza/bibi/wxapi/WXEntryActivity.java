/*
 * Receives callbacks from the WeChat SDK. The IWXAPI made in onCreate parses the launching intent,
 * and onNewIntent does the same for later intents; each intent is passed on to onReq or onResp.
 * onReq shows a shown message's description as a toast. onResp maps the error code to a share
 * result toast and then closes the activity.
 */
package com.pelriza.bibi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelriza.bibi.R;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	// 微信开放平台接口
	private IWXAPI api;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // 通过WXAPIFactory获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        
        api.handleIntent(getIntent(), this);
        ULogger.d("------------------------------------------------------");
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stores the new intent so that getIntent() returns it from now on.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		ULogger.d("------------------------------------------------------");
		switch (req.getType()) {
		case 4: // 微信展示消息的请求
			
			// The request is cast to ShowMessageFromWX.Req. Joining with an empty string turns a
			// null description into the text "null".
			DataUtil.getToast(""+((ShowMessageFromWX.Req)req).message.description);
			break;
		default:
			break;
		}
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		ULogger.d("------------------------------------------------------");
		String result = "";

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "取消分享";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "分享失败";
			break;
		// Any other code leaves the toast text empty.
		default:
			result = "";
			break;
		}

		DataUtil.getToast(""+result);
		// The activity finishes after every response.
		finish();
	}
}
