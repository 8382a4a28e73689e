/*
 * Opens the red envelope page with the clicked view's tag converted by StringUtils.ToBoolean, so
 * every view using booleanClickListener needs that tag set.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

import koc.common.utils.StringUtils;

class BooleanClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	BooleanClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.openRedEnvelope(baseActivity.activity, StringUtils.ToBoolean(v.getTag()));
	}

}
