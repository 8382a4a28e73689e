/*
 * Shows the header loading indicator on the envelope list screen before a page of envelopes is
 * fetched.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class RedEnvelopeListEarliest implements CallEarliest<ReturnValue> {
	final Activity_RedEnvelopeList activity;

	RedEnvelopeListEarliest(final Activity_RedEnvelopeList activity) {
		this.activity = activity;
	}

	@Override
	public void onCallEarliest() {
		this.activity.header.showLoading();
	}
}
