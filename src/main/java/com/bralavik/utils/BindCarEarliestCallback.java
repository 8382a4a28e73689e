/*
 * Empty pre-request hook passed to AsyncTaskUtils.doAsync for binding, so nothing runs before the
 * bind request.
 */
package com.bralavik.utils;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class BindCarEarliestCallback implements CallEarliest<ReturnValue> {
		
		final BindCarTask task;
		
		BindCarEarliestCallback(BindCarTask task) {
			this.task = task;
		}
		
		@Override
		public void onCallEarliest() {
		}
	}
