/*
 * Handles the store list result by first dismissing the loading dialog. It then closes the map on
 * an error or an empty list, or draws markers for the loaded stores.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class MapStoreListCallback implements Callback
{
    final Activity_Map map;

    MapStoreListCallback(Activity_Map map)
    {
        this.map = map;
    }

    public void handleResult(ReturnValue rv)
    {
        map.loadingDialog.dismiss();
        if (rv.HasError) {
            CommonUtils.showToask(map.context, rv.Message);
            map.finish();
        } else {
            // An empty list shows a toast that the city has no partner stores yet, and then closes
            // the screen.
            if (map.dataArray.length() <= 0) {
                CommonUtils.showToask(map.context, "对不起，此城市暂时没有开通合作的门店，目前只开通重庆地区");
                map.finish();
            } else {
                map.refreshMarkers();
            }
        }
    }

    @Override
    public void onCallback(final Object obj) {
        handleResult((ReturnValue) obj);
    }
}
