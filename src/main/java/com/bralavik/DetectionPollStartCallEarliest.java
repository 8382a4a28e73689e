/*
 * Empty pre-execution hook passed with each poll request by DetectionPollRunnable, so the
 * five-second polls change no UI before they run.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class DetectionPollStartCallEarliest implements CallEarliest<ReturnValue> {
	final DetectionPollRunnable parent;
	DetectionPollStartCallEarliest(DetectionPollRunnable a) {
		parent = a;
	}
	@Override
	public void onCallEarliest() {
	}
}
