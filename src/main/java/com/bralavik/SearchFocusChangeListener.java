/*
 * Shows the header's search button while the watched field has focus, and hides it from layout
 * once focus leaves.
 */
package com.bralavik;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final Module_Header header;

	SearchFocusChangeListener(Module_Header header) {
		this.header = header;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.header.searchButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
	}
}
