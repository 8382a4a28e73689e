/*
 * Receives Baidu geocoding results and writes the reverse-geocoded address into the store
 * fragment's location text. Only the reverse lookup changes the screen.
 */
package com.bralavik;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class StoreGeoCoderListener implements OnGetGeoCoderResultListener {
    final Fragment_Main_Store fragment;

    StoreGeoCoderListener(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // 空间地址编码查询（正向）
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 逆地址编码查询（反向）
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            fragment.locationText.setText("获取当前位置信息失败");
        } else {
            fragment.locationText.setText("{fa-map-marker} 当前位置：" + result.getAddress());
        }
    }

}
