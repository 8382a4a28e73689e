/*
 * Handles a store card's go and call buttons, each of which reads its data from the clicked view's
 * tag.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;

class StoreClickListener implements View.OnClickListener {
	Fragment_Main_Home home;
	
	StoreClickListener(Fragment_Main_Home home){
		this.home = home;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linStoreGo:
			// The go button's tag must be a JSONObject with Latitude and Longitude, and the call
			// button's tag must be a phone number String.
			JSONObject store = (JSONObject) v.getTag();
			home.startNavigation(store.optDouble("Latitude"), store.optDouble("Longitude"));
			break;
		case R.id.linStoreCall:
			IntentHelper.callPhone(home.context, (String) v.getTag());
			break;
		}
	}
}
