/*
 * Runs the device bind for a code on the capture page. With no selected car (carId 0 or less) it
 * shows a toast and opens the garage; otherwise it runs the bind task asynchronously with its
 * pre-task and callback.
 */
package com.bralavik;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

class ObdBindRunnable implements Runnable {
	final Activity_Capture page;
	final String code;

	ObdBindRunnable(Activity_Capture page, String code) {
		this.page = page;
		this.code = code;
	}

	@Override
	public void run() {
		if (CarInfo.carId <= 0) {
			CommonUtils.showToask(page.activity, "请选择车辆后再绑定车行卫士");
			IntentHelper.openGarage(page.activity, true);
		}else{
			AsyncTaskUtils.doAsync(new EmptyPreTask(ObdBindRunnable.this), new BindObdTask(
					ObdBindRunnable.this), new BindCallback(ObdBindRunnable.this));
		}		
	}
}
