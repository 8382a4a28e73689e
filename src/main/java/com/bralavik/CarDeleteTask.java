/*
 * Sends a signed delete request for the car whose id is in activity.deleteCarId, and returns the
 * checked server response as a ReturnValue for the delete callback.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class CarDeleteTask implements Callable
{
	final Activity_Garage activity;
	CarDeleteTask(Activity_Garage activity){this.activity=activity;}
	@Override
	public Object call() {
		return requestCarDelete();
	}
	public ReturnValue requestCarDelete()
	{
		ContentValues param=new ContentValues();
		// deleteCarId must already be set on the activity when this task runs.
		param.put("car_id", activity.deleteCarId);
		JSONObject reponse=SessionManager.postSigned(activity.context, ApiUrls.USER_CAR_DELETE_URL,param);
		ReturnValue r=SessionManager.checkResponse(reponse);
		return r;
	}
}
