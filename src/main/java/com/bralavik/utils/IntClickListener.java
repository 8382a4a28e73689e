/*
 * Opens store details for the ID in the clicked view's tag, converted by StringUtils.ToInt;
 * BaseActivity exposes it as intClickListener.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

import koc.common.utils.StringUtils;

class IntClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	IntClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.openStoreInfoById(baseActivity.activity, StringUtils.ToInt(v.getTag()));
	}

}
