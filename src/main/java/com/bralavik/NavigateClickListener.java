/*
 * Starts navigation from the user's last known position to the loaded store. Both points are
 * packed into lat/lon JSON objects and handed to IntentHelper.launchNavigation; any exception
 * shows a location-failure toast and closes the store page.
 */
package com.bralavik;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.UserInfo;

import koc.common.utils.CommonUtils;

import org.json.JSONObject;

class NavigateClickListener implements View.OnClickListener {
    final Activity_StoreInfo activity;

    NavigateClickListener(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            //当前位置
            JSONObject locationCurrent = new JSONObject();
            locationCurrent.put("lat", UserInfo.latitude);
            locationCurrent.put("lon", UserInfo.longitude);

            //目的地
            JSONObject locationDestination = new JSONObject();

            // A missing Latitude or Longitude becomes 0 rather than an error; storeInfo must
            // already be loaded, otherwise the exception lands in the catch below.
            LatLng storeLocation = new LatLng(activity.storeInfo.optDouble("Latitude",0 ), activity.storeInfo.optDouble("Longitude", 0));

            locationDestination.put("lon", storeLocation.longitude);
            locationDestination.put("lat", storeLocation.latitude);

            //打开地图
            IntentHelper.launchNavigation(
                    activity.activity,
                    locationCurrent,
                    locationDestination);

        } catch (Exception ex) {
            CommonUtils.showToask(activity.context, "定位失败");
            activity.finish();
        }
    }
}
