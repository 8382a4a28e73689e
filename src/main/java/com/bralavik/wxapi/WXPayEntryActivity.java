/*
 * Receives WeChat's payment response. onCreate hands the launch intent to the SDK, which calls
 * back onResp, and onResp stores the outcome in a shared static and closes the screen.
 */
package com.bralavik.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bralavik.utils.AppConstants;
import com.bralavik.utils.ApplicationBase;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 微信支付结果: WeChat returns here; the paying screen reads ApplicationBase.payResult on its resume. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 0 成功, 其它 (取消, 出错) 都是没有支付
		ApplicationBase.payResult = resp.errCode == 0 ? 0 : 1;
		// The activity sets no layout of its own and finishes as soon as the result is stored.
		finish();
	}
}
