/*
 * Starts navigation from the user's saved position to the store loaded into Activity_Manager,
 * passing both points as JSON objects with lat and lon keys; any failure shows a toast and closes
 * the screen.
 */
package com.bralavik;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class LocateStoreClickListener implements View.OnClickListener {

	final Activity_Manager owner;
	
	LocateStoreClickListener(Activity_Manager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        try {
    		//起点
        	JSONObject mLatLng = new JSONObject();
        	mLatLng.put("lat", UserInfo.latitude);
        	mLatLng.put("lon", UserInfo.longitude);
    		//终点
        	JSONObject endLatLng = new JSONObject();
        	// A store without Latitude or Longitude falls back to 0 for that coordinate instead of
        	// failing.
        	LatLng objLatLng = new LatLng(
        			owner.storeData.optDouble("Latitude", 0d),
        			owner.storeData.optDouble("Longitude", 0d));
    		endLatLng.put("lon", objLatLng.longitude);
    		endLatLng.put("lat", objLatLng.latitude);
    		
            IntentHelper.launchNavigation(owner.activity, mLatLng, endLatLng);
        } catch (Exception e) {
            CommonUtils.showToask(owner.context, "定位失败");
            owner.finish();
        }
	}

}
