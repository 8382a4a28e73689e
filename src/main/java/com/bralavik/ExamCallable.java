/*
 * Requests a vehicle check for the current car and, on success, keeps the whole JSON response in
 * activity.examJson; the checked ReturnValue is returned in every case.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;

class ExamCallable implements Callable {
	final Activity_OBD activity;
	ExamCallable(Activity_OBD a) {
		activity = a;
	}
	public ReturnValue loadExam() {
		ContentValues params = new ContentValues();
		params.put("car_id", CarInfo.carId);
		JSONObject js = SessionManager.postSigned(activity.activity,ApiUrls.OBD_EXAM_URL, params);
		ReturnValue rv = SessionManager.checkResponse(js);		
		// On an error response examJson keeps its previous value.
		if(!rv.HasError){
			// The whole response is kept, not just "data".
			activity.examJson = js;
			
		}
		return rv;
	}
	@Override
	public Object call() {
		return loadExam();
	}
	
}
