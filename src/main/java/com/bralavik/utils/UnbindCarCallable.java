/*
 * Builds the unbind request for UnbindCarTask. It posts CarInfo.carId as car_id to the OBD unbind
 * URL through SessionManager, then returns the checked ReturnValue that UnbindCarCallback
 * receives.
 */
package com.bralavik.utils;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

class UnbindCarCallable implements Callable {
		final UnbindCarTask task;

		UnbindCarCallable(UnbindCarTask task) {
			this.task = task;
		}

		public ReturnValue unbindCar() {
			ContentValues values = new ContentValues();
			// The car ID is read when the request is built, not when the task was created.
			values.put("car_id", CarInfo.carId);
			return SessionManager.checkResponse(SessionManager.postSigned(task.baseActivity.context, ApiUrls.OBD_UNBIND_URL, values));
		}

		@Override
		public Object call() {
			return unbindCar();
		}
	}
