/*
 * Runs one poll of the check result: posts the current car id, stores the raw response in
 * activity.detectionJson whether or not it passed the check, and returns the checked ReturnValue.
 * ExamResultCallback then reads "flag" from detectionJson to decide whether polling continues.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import org.json.JSONObject;

class ExamResultCallable implements Callable {
	final DetectionPollRunnable parent;
	ExamResultCallable(DetectionPollRunnable a) {
		parent = a;
	}
	public ReturnValue loadExamResult() {
		ContentValues params = new ContentValues();
		params.put("car_id", CarInfo.carId);
		JSONObject js = SessionManager.postSigned(parent.activity.activity, ApiUrls.OBD_EXAM_RESULT_URL, params);
		ReturnValue rv = SessionManager.checkResponse(js);
		parent.activity.detectionJson = js;
		return rv;
	}
	@Override
	public Object call() {
		return loadExamResult();
	}
}
