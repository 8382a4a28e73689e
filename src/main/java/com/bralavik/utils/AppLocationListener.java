/*
 * Receives position fixes from the platform location service and feeds them into the shared static
 * location state until the Baidu client has produced a fix. While CityManager.located is false,
 * each fix is stored on the application, converted through IntentHelper.convertCoordinate, and
 * written into UserInfo. It is also written into the CityManager city coordinates when no city has
 * been chosen. Once BaiduLocationListener sets located, the next fix unregisters the application's
 * listener instead of being used.
 */
package com.bralavik.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * AppLocationListener
 * @description 定位监听器
 * */
class AppLocationListener implements LocationListener{

    /**
     * Shared application whose location manager, listener field and last fix are read and written
     * here.
     */
    final ApplicationBase application;

    AppLocationListener(ApplicationBase application) {

        this.application = application;
    }

    /**
     * onLocationChanged
     * @description 定位改变的回调
     * */
    @Override
    public void onLocationChanged(Location location) {

        if (CityManager.located) {
            if (application.locationManager != null) {
                // A fix arriving after located is set is discarded; it only stops further platform
                // updates.
                application.locationManager.removeUpdates(application.locationListener);
            }
        }
        else {
            application.location = location;
            LatLng baiduPoint = IntentHelper.convertCoordinate(application.location.getLatitude(), application.location.getLongitude());
            // UserInfo gets the converted coordinates, while application.location keeps the raw
            // platform fix.
            UserInfo.latitude = baiduPoint.latitude;
            UserInfo.longitude = baiduPoint.longitude;
            if (!CityManager.hasCity) {
                CityManager.cityLatitude = UserInfo.latitude;
                CityManager.cityLongitude = UserInfo.longitude;
            }
        }
    }

    /**
     * onProviderDisabled
     * @description 是否禁用
     * */
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * onProviderEnabled
     * @description 是否启用
     * */
    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * onStatusChanged
     * @description 状态改变的回调
     * */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
