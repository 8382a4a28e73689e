/*
 * Forwards every click on the view it is attached to to the footer's showMenu, whichever view was
 * clicked.
 */
package com.bralavik;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final Module_Footer footer;

	FooterClickListener(Module_Footer footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
		footer.showMenu();
	}
}
