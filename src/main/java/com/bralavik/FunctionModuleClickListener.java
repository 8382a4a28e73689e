package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

/**
 * Routes a tap on one of five service tiles to a store screen, passing the tile's category as a
 * single-bit code (2, 4, 8, 16, 32).
 */
class FunctionModuleClickListener implements View.OnClickListener{
	Fragment_Main_Home home;
	
	FunctionModuleClickListener(Fragment_Main_Home home){
		this.home = home;
	}
	
	@Override
	public void onClick(View v) {
		// When storeBound is set, a tile whose bit is present in serviceGrade opens the bound
		// store's services of that type; otherwise every tile opens the store list.
		if (home.storeBound) {
			switch (v.getId()) {
			case R.id.relFunctionModule_Wash:
				// Bit test on the category code, e.g. serviceGrade 6 (2|4) sends Wash and
				// Beautify to the store's services and the rest to the store list.
				if ((home.serviceGrade & 2) == 2) {
					IntentHelper.openStoreInfoOfType(home.activity, UserInfo.storeId, 2);
				} else {
					IntentHelper.openStoreList(home.activity, 2);
				}
				break;
			case R.id.relFunctionModule_Beautify:
				if ((home.serviceGrade & 4) == 4) {
					IntentHelper.openStoreInfoOfType(home.activity, UserInfo.storeId, 4);
				} else {
					IntentHelper.openStoreList(home.activity, 4);
				}
				break;
			case R.id.relFunctionModule_Tyre:
				if ((home.serviceGrade & 8) == 8) {
					IntentHelper.openStoreInfoOfType(home.activity, UserInfo.storeId, 8);
				} else {
					IntentHelper.openStoreList(home.activity, 8);
				}
				break;
			case R.id.relFunctionModule_Paint:
				if ((home.serviceGrade & 16) == 16) {
					IntentHelper.openStoreInfoOfType(home.activity, UserInfo.storeId, 16);
				} else {
					IntentHelper.openStoreList(home.activity, 16);
				}
				break;
			case R.id.relFunctionModule_Repair:
				if ((home.serviceGrade & 32) == 32) {
					IntentHelper.openStoreInfoOfType(home.activity, UserInfo.storeId, 32);
				} else {
					IntentHelper.openStoreList(home.activity, 32);
				}
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.relFunctionModule_Wash:
				IntentHelper.openStoreList(home.activity, 2);
				break;
			case R.id.relFunctionModule_Beautify:
				IntentHelper.openStoreList(home.activity, 4);
				break;
			case R.id.relFunctionModule_Tyre:
				IntentHelper.openStoreList(home.activity, 8);
				break;
			case R.id.relFunctionModule_Paint:
				IntentHelper.openStoreList(home.activity, 16);
				break;
			case R.id.relFunctionModule_Repair:
				IntentHelper.openStoreList(home.activity, 32);
				break;
			}
		}
	}
	
}
