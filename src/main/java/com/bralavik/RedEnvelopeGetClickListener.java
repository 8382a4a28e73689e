/*
 * Starts a claim through loadRedPacket when the get button is clicked, but only while
 * RedEnvelopeState.available is true; other clicks do nothing.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RedEnvelopeState;

class RedEnvelopeGetClickListener implements View.OnClickListener {
	final Activity_RedEnvelope activity;

	RedEnvelopeGetClickListener(final Activity_RedEnvelope activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.activity_redpage_getrp:
			if (RedEnvelopeState.available) {
				this.activity.loadRedPacket();
			}
			break;
		}
	}
}
