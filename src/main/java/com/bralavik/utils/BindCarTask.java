/*
 * Posted by BaseActivity one second after a scan that matches the OBD code pattern; it binds the
 * scanned code to the current car.
 */
package com.bralavik.utils;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

class BindCarTask implements Runnable {
	final BaseActivity baseActivity;
	final String scanCode;

	BindCarTask(BaseActivity baseActivity, String scanCode) {
		this.baseActivity = baseActivity;
		this.scanCode = scanCode;
	}

	@Override
	public void run() {
		// A carId of zero or less means no car is set, so the user is shown a message and the
		// garage page opens instead of the request being sent.
		if (CarInfo.carId <= 0) {
			CommonUtils.showToask(baseActivity.context, "请选择车辆后再绑定车行卫士");
			IntentHelper.openGarage(baseActivity.activity, true);
		} else {
			// All three objects share this task to reach the activity and the scanned code.
			AsyncTaskUtils.doAsync(new BindCarEarliestCallback(this), new BindCarCallable(this), new BindCarCallback(this));
		}
	}
}
