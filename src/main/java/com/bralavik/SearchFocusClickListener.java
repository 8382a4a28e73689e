/*
 * On click, makes the header's search input focusable, including in touch mode, and then requests
 * focus for it.
 */
package com.bralavik;

import android.view.View;

class SearchFocusClickListener implements View.OnClickListener {
	final Module_Header header;

	SearchFocusClickListener(Module_Header header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		this.header.searchInput.setFocusable(true);
		this.header.searchInput.setFocusableInTouchMode(true);
		// requestFocus fails on a view that is not focusable in the current mode, so both flags
		// are set first.
		this.header.searchInput.requestFocus();
	}
}
