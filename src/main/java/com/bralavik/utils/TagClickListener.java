/*
 * Opens the link stored in the clicked view's tag in a web browser. Unlike the order listeners, a
 * missing tag still calls openWebBrowser, with an empty string.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

class TagClickListener implements OnClickListener {
	final BaseActivity baseActivity;

	TagClickListener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		String link = v.getTag() == null ? "" : v.getTag().toString();
		IntentHelper.openWebBrowser(baseActivity.activity, link);
	}

}
