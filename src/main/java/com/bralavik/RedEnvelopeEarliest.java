/*
 * Turns on the header loading before the red envelope claim request runs; RedEnvelopeGetCallback
 * turns it off with hideLoading.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class RedEnvelopeEarliest implements CallEarliest<ReturnValue> {
	final Activity_RedEnvelope activity;

	RedEnvelopeEarliest(final Activity_RedEnvelope activity) {
		this.activity = activity;
	}

	@Override
	public void onCallEarliest() {
		this.activity.header.setLoading(true);
	}
}
