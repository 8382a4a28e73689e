/*
 * Routes clicks on the red envelope screen footer: the rule item opens the rule screen, the
 * linfootmyredpage item opens the envelope list, and any other view id is ignored.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class RedEnvelopeFooterClickListener implements View.OnClickListener {
	final Activity_RedEnvelope activity;

	RedEnvelopeFooterClickListener(final Activity_RedEnvelope activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.activity_redpage_linfootrule:
			IntentHelper.openRedEnvelopeRule(this.activity.activity);
			break;
		case R.id.activity_redpage_linfootmyredpage:
			IntentHelper.openRedEnvelopeList(this.activity.activity);
			break;
		}
	}
}
