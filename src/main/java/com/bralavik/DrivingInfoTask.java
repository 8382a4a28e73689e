/*
 * Requests one trip's details for activity.carId and activity.statisticsId with a signed post. On
 * success it stores the driving_info object in activity.drivingInfo for DrivingInfoCallback to
 * draw.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class DrivingInfoTask implements Callable {
final Activity_DrivingInfo activity;
DrivingInfoTask(Activity_DrivingInfo activity){this.activity=activity;}
	@Override
	public Object call() {
		return requestDrivingInfo();
	}
	public ReturnValue requestDrivingInfo()
	{
		ContentValues param=new ContentValues();
		param.put("car_id", activity.carId);
		param.put("statisticsid", activity.statisticsId);
		JSONObject reponse=SessionManager.postSigned(activity.context, ApiUrls.OBD_DRIVING_INFO_URL,param);
		ReturnValue r=SessionManager.checkResponse(reponse);
		// drivingInfo is left unchanged on error, and optJSONObject gives null when driving_info
		// is missing.
		if(!r.HasError){activity.drivingInfo= reponse.optJSONObject("driving_info");}
		return r;
	}		
}
