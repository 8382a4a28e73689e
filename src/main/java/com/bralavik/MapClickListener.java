/*
 * Closes the open marker info window when a blank area of the map is tapped. Taps on points of
 * interest are not handled and return false.
 */
package com.bralavik;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener
{
    final Activity_Map map;

    MapClickListener(Activity_Map map)
    {
        this.map = map;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi)
    {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        map.hideMarkerInfo();
    }
}
