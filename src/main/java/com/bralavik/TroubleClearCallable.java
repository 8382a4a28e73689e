/*
 * Asks the server to clear the current car's faults, shows a success or failure toast, and on
 * success reloads the main info so the status labels refresh. It returns null in every case, so
 * TroubleClearCallback receives null whatever the outcome.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;

class TroubleClearCallable implements Callable {
	final Activity_OBD activity;
	TroubleClearCallable(Activity_OBD a) {
		activity = a;
	}
	public ReturnValue clearTrouble() {
		ContentValues params = new ContentValues();
		params.put("car_id", CarInfo.carId);
		JSONObject js = SessionManager.postSigned(activity.activity, ApiUrls.OBD_TROUBLE_CLEAR_URL, params);
		ReturnValue rv = SessionManager.checkResponse(js);
		if (!rv.HasError) {
			CommonUtils.showToask(activity.activity, "清除完成！");
			activity.loadMainInfo();
		}
		else{
			CommonUtils.showToask(activity.activity, "无法清除故障，请到附近店面进行修理！");
		}
		return null;
	}
	@Override
	public Object call() {
		return clearTrouble();
	}
}
