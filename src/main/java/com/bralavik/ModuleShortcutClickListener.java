/*
 * Opens the store info screen for UserInfo.storeId from the home fragment's activity on any click.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

class ModuleShortcutClickListener implements View.OnClickListener {
	Fragment_Main_Home home;
	
	ModuleShortcutClickListener(Fragment_Main_Home home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		IntentHelper.openStoreInfoById(home.activity, UserInfo.storeId);
	}
}
