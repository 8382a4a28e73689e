package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

/**
 * Turns on the header loading indicator before the fault clear starts.
 */
class TroubleClearCallEarliest implements CallEarliest<ReturnValue> {
	/**
	 * The header must already be set when the task starts, or showLoading throws here.
	 */
	final Activity_OBD activity;
	TroubleClearCallEarliest(Activity_OBD a) {
		activity = a;
	}
	@Override
	public void onCallEarliest() {
		activity.header.showLoading();
	}
}
