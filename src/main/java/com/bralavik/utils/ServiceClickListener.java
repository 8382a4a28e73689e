package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class ServiceClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	ServiceClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		// Always opens the garage whatever the view's tag.
		IntentHelper.openGarageList(baseActivity.activity);
	}
}
