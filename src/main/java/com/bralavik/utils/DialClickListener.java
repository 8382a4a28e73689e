/*
 * Dials the number stored in the clicked view's tag, using the view's own context; a missing tag
 * passes an empty string.
 */
package com.bralavik.utils;

import android.view.View;
import android.view.View.OnClickListener;

final class DialClickListener implements OnClickListener {

	@Override
	public void onClick(View v) {
		IntentHelper.callPhone(v.getContext(), v.getTag() == null ? "" : v.getTag().toString());
	}

}
