/*
 * Receives callbacks from the WeChat SDK. On creation and on each new intent, it hands the
 * launching intent to an IWXAPI, which calls back onReq or onResp. A response is logged and then
 * closes the activity.
 */
package com.selnedex.enjoyeveryday.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ta.common.LogUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.selnedex.enjoyeveryday.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		// wxApi is created here before the first handleIntent call, and onNewIntent reuses it, so
		// onNewIntent relies on onCreate having already run on this instance.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		wxApi.handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Joins the code and message with a dash, so errCode -2 with a null errStr logs "-2-null".
		LogUtil.log("resp", resp.errCode + "-" + resp.errStr);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			break;
		default:
			break;
		}

		this.finish();

	}

}
