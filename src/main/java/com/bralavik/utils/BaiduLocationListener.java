/*
 * Takes each Baidu location fix and copies its coordinates into UserInfo, and into the CityManager
 * city coordinates while no city has been chosen. The first non-null fix marks CityManager.located
 * and restarts the client with a longer scan span. After that, AppLocationListener stops the
 * platform updates on its next fix.
 */
package com.bralavik.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * BaiduLocationListener
 * @description 百度定位监听器
 * */
public class BaiduLocationListener implements BDLocationListener {

    final ApplicationBase application;

    public BaiduLocationListener(ApplicationBase application) {

        this.application = application;
    }

    /**
     * onReceiveLocation
     * @description 定位回调
     * */
    @Override
    public void onReceiveLocation(BDLocation location) {

        if (location != null) {

            UserInfo.latitude = location.getLatitude();
            UserInfo.longitude = location.getLongitude();
            if (!CityManager.hasCity) {
                CityManager.cityLatitude = UserInfo.latitude;
                CityManager.cityLongitude = UserInfo.longitude;
            }
            // Runs once: the client is stopped, given the option with a 60 * 1000 = 60000 ms scan
            // span, and started again; located stays true, so later fixes only update coordinates.
            if (!CityManager.located) {

                CityManager.located = true;
                application.locationClient.stop();
                application.locationOption.setScanSpan(60 * 1000);
                application.locationClient.setLocOption(application.locationOption);
                application.locationClient.start();
            }
        }
    }
}
