/*
 * Empty pre-request hook passed to AsyncTaskUtils.doAsync for unbinding, so nothing runs before
 * the unbind request.
 */
package com.bralavik.utils;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class UnbindCarEarliestCallback implements CallEarliest<ReturnValue> {

		final UnbindCarTask task;

		UnbindCarEarliestCallback(UnbindCarTask task) {
			this.task = task;
		}

		@Override
		public void onCallEarliest() {
		}
	}
