/*
 * A CallEarliest hook with an empty body, for async tasks that need no UI change before their
 * background work starts.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class DetectionEmptyCallEarliest implements CallEarliest<ReturnValue> {
	final Activity_OBD activity;
	DetectionEmptyCallEarliest(Activity_OBD a) {
		activity = a;
	}
	@Override
	public void onCallEarliest() {
		
	}
}
