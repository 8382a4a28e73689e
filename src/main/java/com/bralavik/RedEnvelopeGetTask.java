/*
 * Claims a red envelope by posting, with no parameters, to the signed get endpoint, and returns a
 * ReturnValue for RedEnvelopeGetCallback.
 */
package com.bralavik;

import android.util.Log;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class RedEnvelopeGetTask implements Callable {
	final Activity_RedEnvelope activity;

	RedEnvelopeGetTask(final Activity_RedEnvelope activity) {
		this.activity = activity;
	}

	public ReturnValue fetchRedEnvelope() {
		JSONObject result = SessionManager.postSigned(
				this.activity.context, 
				ApiUrls.USER_REDPACKAGE_GET_URL, null);
		// Concatenating with an empty string logs a missing response as the text null.
		Log.i("redpage_getNetPage", "" + result);
		ReturnValue returnInfo = SessionManager.checkResponse(result);
		if (!returnInfo.HasError) {
			returnInfo.ReturnObject = result.optJSONObject("data");
			// After a successful claim, the red package info is reloaded through SessionManager
			// before the result is returned.
			SessionManager.loadRedPackageInfo(activity.context);
		}
		return returnInfo;
	}

	@Override
	public Object call() {
		return fetchRedEnvelope();
	}
}
