/*
 * On click, opens the manager through the home fragment's main activity, skipping it while that
 * reference is null.
 */
package com.bralavik;

import android.view.View;

class EngineerClickListener implements View.OnClickListener {
	Fragment_Main_Home home;
	
	EngineerClickListener(Fragment_Main_Home home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		if (home.mainActivity != null) {
			home.mainActivity.openManager();
		}
	}
}
