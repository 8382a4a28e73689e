/*
 * Shows a tapped marker's info and clears reloadOnMove, so the next out-of-range map move does not
 * reload stores; returns false.
 */
package com.bralavik;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
    final Activity_Map map;

    MarkerClickListener(Activity_Map map)
    {
        this.map = map;
    }

    @Override
    public boolean onMarkerClick(final Marker marker)
    {
        map.reloadOnMove = false;
        map.showMarkerInfo(marker);
        return false;
    }
}
