/*
 * Receives geocoder results for the store list screen and writes the reverse-geocoded address into
 * its location text. Forward geocode results are checked but leave the screen unchanged.
 */
package com.bralavik;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
    final Activity_StoreList activity;

    ReverseGeoCodeListener(Activity_StoreList activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult!=null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult!=null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            activity.locationText.setText("{fa-map-marker} 当前位置：" + reverseGeoCodeResult.getAddress());

        } else {
            // A null result and any error code both land here, replacing the location text with a
            // failure message.
            activity.locationText.setText("获取当前位置信息失败");

        }
    }
}
