/*
 * Opens the screen behind IntentHelper.openRedEnvelopeNoGet on any click, ignoring which view was
 * clicked.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class RedEnvelopeListOpenClickListener implements View.OnClickListener {
	final Activity_RedEnvelopeList activity;

	RedEnvelopeListOpenClickListener(final Activity_RedEnvelopeList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		IntentHelper.openRedEnvelopeNoGet(this.activity.activity);
	}
}
