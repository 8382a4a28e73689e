/*
 * Hides the activity's makeLayout panel and its makeMask overlay on any click, starting
 * slideOutAnimation on the panel before both views are set to GONE.
 */
package com.bralavik;

import android.view.View;

class CarAddHidePanelClickListener implements View.OnClickListener {
	final Activity_CarAdd activity;
	
	CarAddHidePanelClickListener(final Activity_CarAdd activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		activity.makeLayout.startAnimation(activity.slideOutAnimation);
		activity.makeLayout.setVisibility(View.GONE);
		activity.makeMask.setVisibility(View.GONE);
	}
}
