/*
 * Shows a toast on click only while the header's showToastOnClick flag is set; otherwise the click
 * has no effect.
 */
package com.bralavik;

import android.view.View;

import koc.common.utils.CommonUtils;

class HeaderEmptyClickListener implements View.OnClickListener {
	final Module_Header header;

	HeaderEmptyClickListener(Module_Header header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (header.showToastOnClick) {
			CommonUtils.showToask(v.getContext(), "");
		}
	}
}
