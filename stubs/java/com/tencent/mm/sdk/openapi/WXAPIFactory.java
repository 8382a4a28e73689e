// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI acts as an installed WeChat that keeps the last request; nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static volatile boolean installed = true;
	private static volatile boolean supportAPI = true;
	private static volatile String registeredAppId;
	private static volatile BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return installed;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return supportAPI;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastReq = req;
				return true;
			}

			/** WeChat's answer comes back as an Intent whose int extra "errCode" is the result. */
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// The WeChat SDK builds a typed response from WeChat's Intent; this stub reads
				// only errCode.
				if (!intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", -1);
				handler.onResp(resp);
				return true;
			}
		};
	}

	/** For a test: whether WeChat is installed (true unless set). */
	public static void setWXAppInstalled(boolean value) {
		installed = value;
	}

	/** For a test: whether the installed WeChat supports the API (true unless set). */
	public static void setWXAppSupportAPI(boolean value) {
		supportAPI = value;
	}

	public static String getRegisteredAppId() {
		return registeredAppId;
	}

	/** The last request any IWXAPI sent, or null. */
	public static BaseReq getLastReq() {
		return lastReq;
	}
}
