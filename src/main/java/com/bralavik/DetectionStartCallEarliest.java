package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

/**
 * Turns on the header loading indicator before detection starts.
 */
class DetectionStartCallEarliest implements CallEarliest<ReturnValue> {
	final Activity_OBD activity;
	DetectionStartCallEarliest(Activity_OBD a) {
		activity = a;
	}
	@Override
	public void onCallEarliest() {
		activity.header.showLoading();
	}
}
