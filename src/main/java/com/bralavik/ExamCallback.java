package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

/**
 * Handles the exam-start reply.
 */
class ExamCallback implements Callback {
	final Activity_OBD activity;
	ExamCallback(Activity_OBD a) {
		activity = a;
	}
	public void handleExamResult(ReturnValue rv) {
		if (rv != null) {
			// Any flag other than "0" (or no reply) sets detectionElapsed to 100, which stops the
			// detection animation on its next tick.
			if(rv.HasError){
				activity.detectionElapsed=100;
			}
			activity.header.hideLoading();	
			activity.loadMainInfo();
			activity.refreshCarInfo();
		}		
	}
	@Override
	public void onCallback(Object param) {
		handleExamResult((ReturnValue)param);
	}
}
