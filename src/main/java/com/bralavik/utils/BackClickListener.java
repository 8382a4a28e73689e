/*
 * Click handler that finishes the owning BaseActivity; each BaseActivity exposes one instance as
 * backClickListener.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	BackClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		baseActivity.finish();
	}
}
