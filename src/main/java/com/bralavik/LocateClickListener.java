/*
 * Recenters the map on the device location when the locate control is tapped, and closes any open
 * marker info first. A missing location or any exception shows a location-failure toast and closes
 * the map activity.
 */
package com.bralavik;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

import com.bralavik.utils.CityManager;

import koc.common.utils.CommonUtils;

class LocateClickListener implements View.OnClickListener
{
    final Activity_Map map;

    LocateClickListener(Activity_Map map)
    {
        this.map = map;
    }

    @Override
    public void onClick(View view)
    {
        try {
            map.hideMarkerInfo();
            if (CityManager.getLatLng() == null) {
                CommonUtils.showToask(map.context, "定位失败");
                map.activity.finish();
            } else {
                map.centerMarker.setPosition(CityManager.getLatLng());
                // The camera target is read back from the marker, so the map and the marker agree
                // on one point.
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(map.centerMarker.getPosition());

                // 使动画的形式呈现所地图状态的改变，动画耗时 500 毫秒
                map.baiduMap.animateMapStatus(status, 500);
            }
        } catch (Exception e) {
            CommonUtils.showToask(map.context, "定位失败");
            map.activity.finish();
        }
    }
}
