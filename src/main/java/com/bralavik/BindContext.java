package com.bralavik;

import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;
import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

class BindContext implements Runnable {
	final Activity_Capture capture;
	final String plateNumber;

	BindContext(Activity_Capture capture, String plateNumber) {
		this.capture = capture;
		this.plateNumber = plateNumber;
	}

	@Override
	public void run() {
		// Without a positive car id no bind is attempted; the user is sent to pick or add a car.
		if (CarInfo.carId <= 0) {
			CommonUtils.showToask(capture.activity, "请选择车辆后再绑定车行卫士");
			IntentHelper.openGarageOrAddCar(capture.activity, true);
		}else{
			// All three tasks share this context.
			AsyncTaskUtils.doAsync(new EmptyPreTask(BindContext.this), new BindObdTask(
					BindContext.this), new BindCallback(BindContext.this));
		}		
	}
}
