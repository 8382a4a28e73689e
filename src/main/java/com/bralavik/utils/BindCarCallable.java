/*
 * Builds the bind request for BindCarTask. It posts the scanned code under "result" to the OBD
 * bind URL through SessionManager, then returns the checked ReturnValue that BindCarCallback
 * receives.
 */
package com.bralavik.utils;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

class BindCarCallable implements Callable {
		final BindCarTask task;

		BindCarCallable(BindCarTask task) {
			this.task = task;
		}

		public ReturnValue bindCar() {
			ContentValues values = new ContentValues();
			values.put("result", task.scanCode);
			return SessionManager.checkResponse(SessionManager.postSigned(task.baseActivity.context, ApiUrls.OBD_BIND_URL, values));
		}

		@Override
		public Object call() {
			// The value is returned as Object, and BindCarCallback.onCallback casts it back to
			// ReturnValue.
			return bindCar();
		}
	}
