/*
 * Pre-execution hook for the vehicle check request: puts the header into its loading state before
 * the background call runs.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ExamStartCallEarliest implements CallEarliest<ReturnValue> {
	final Activity_OBD activity;
	ExamStartCallEarliest(Activity_OBD a) {
		activity = a;
	}
	@Override
	public void onCallEarliest() {
		activity.header.setLoading(true);
	}
}
