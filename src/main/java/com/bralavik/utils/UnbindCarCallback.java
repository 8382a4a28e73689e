/*
 * Handles the unbind response. An error only shows the server message and leaves the activity
 * open, unlike binding; success clears the stored OBD code and opens the OBD page.
 */
package com.bralavik.utils;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class UnbindCarCallback implements Callback {

		final UnbindCarTask task;

		UnbindCarCallback(UnbindCarTask task) {
			this.task = task;
		}

		public void handleResult(ReturnValue rv) {
			if (rv.HasError) {
				CommonUtils.showToask(task.baseActivity.context, rv.Message);
			} else {
				CarInfo.setObdCode("");
				IntentHelper.openOBD(task.baseActivity.activity);
			}
		}

		@Override
		public void onCallback(Object result) {
			ReturnValue rv = (ReturnValue) result;
			handleResult(rv);
		}
	}
