/*
 * Handles the bind response. On error it shows the server message and finishes the activity; on
 * success it stores the OBD code and opens the main page with 2.
 */
package com.bralavik.utils;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class BindCarCallback implements Callback {

		final BindCarTask task;

		BindCarCallback(BindCarTask task) {
			this.task = task;
		}

		public void handleResult(ReturnValue rv) {
			if (rv.HasError) {
				CommonUtils.showToask(task.baseActivity.context, rv.Message);
				task.baseActivity.finish();
			} else {
				CommonUtils.showToask(task.baseActivity.context, "绑定成功");
				// Keeps only the part before '#', so 12345678#AB12CD stores 12345678.
				CarInfo.setObdCode(task.scanCode.split("#")[0]);
				IntentHelper.openMainPage(task.baseActivity.activity, 2);
			}
		}

		@Override
		public void onCallback(Object result) {
			// Expects the ReturnValue produced by BindCarCallable.call.
			ReturnValue rv = (ReturnValue) result;
			handleResult(rv);
		}
	}
