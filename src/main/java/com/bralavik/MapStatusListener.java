/*
 * Tracks each map pan or zoom from start to finish, and starting a move hides the marker info
 * window. When the final centre is out of range by Activity_Map.isOutOfRange, it becomes the new
 * search centre, the store list is flagged for refresh, and stores are reloaded. After a
 * MarkerClickListener tap clears reloadOnMove, the next such move skips loadData and then sets the
 * flag again.
 */
package com.bralavik;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import koc.common.utils.CommonUtils;

import com.bralavik.utils.RefreshFlags;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener
{
    final Activity_Map map;
    MapStatusListener(Activity_Map map)
    {
        this.map = map;
    }

    LatLng startPosition;
    LatLng endPosition;

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus)
    {
        map.hideMarkerInfo();
        startPosition = mapStatus.target;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus)
    {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus)
    {
        try {
            endPosition = mapStatus.target;
            // startPosition is set only in onMapStatusChangeStart; if it is still null, the
            // NullPointerException is caught below.
            Log.d("sign start", startPosition.latitude + "," + startPosition.longitude);
            Log.d("sign end", endPosition.latitude + "," + endPosition.longitude);
            map.mapStatusChanging = false;
            if (map.isOutOfRange(endPosition.latitude, endPosition.longitude)) {
                map.currentLatitude = endPosition.latitude;
                map.currentLongitude = endPosition.longitude;
                RefreshFlags.storeListNeedsRefresh = true;
                if (map.reloadOnMove) {
                    map.loadData();
                }
                map.reloadOnMove = true;
            }
        } catch (NullPointerException e) {
            // A null position ends the map screen with a toast saying the location could not be
            // obtained.
            CommonUtils.showToask(map.activity, "获取地理位置失败");
            map.finish();
        }
    }
}
