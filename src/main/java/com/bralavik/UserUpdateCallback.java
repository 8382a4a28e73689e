/*
 * Handles the result of an asynchronous update. An error shows its message as a toast. Success
 * loads the JSON captured at construction into CarInfo and marks the consignee list for refresh.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.RefreshFlags;

import org.json.JSONObject;

class UserUpdateCallback implements Callback {
	final Fragment_Main_User user;
	final JSONObject data;

	UserUpdateCallback(Fragment_Main_User user, JSONObject data) {
		this.user = user;
		this.data = data;
	}

	@Override
	public void onCallback(Object result) {
		// The result is cast to ReturnValue, so any other type throws ClassCastException.
		handleResult((ReturnValue) result);
	}

	public void handleResult(ReturnValue value) {
		if (value.HasError)
			CommonUtils.showToask(user.context, value.Message);
		else {
			CarInfo.loadFromJson(this.data);
			RefreshFlags.consigneeListNeedsRefresh = true;
		}
	}
}
