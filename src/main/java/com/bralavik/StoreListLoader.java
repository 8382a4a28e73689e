/*
 * Builds and posts the place search for the map screen around the current map centre, choosing the
 * endpoint and parameters by map.mapType. On success, it stores the resulting list in
 * map.dataArray. Types 101 and 102 read a plain data array, and every other type reads data.aaData
 * from the store list endpoint. The returned ReturnValue carries any error to the result callback.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class StoreListLoader implements Callable
{
    final Activity_Map map;

    StoreListLoader(Activity_Map map)
    {
        this.map = map;
    }

    public ReturnValue loadStores()
    {
        final ContentValues p = new ContentValues();
        JSONObject response;
        // Each branch assigns response, and the default branch covers any unlisted type, so
        // response is always set after the switch.
        switch (map.mapType) {
            default:
                // Unlisted types ask for up to 30 stores, with map.mapValue as the service grade.
                p.put("P_Get", false);
                p.put("iDisplayStart", 0);
                p.put("iDisplayLength", 30);
                p.put("service_grade", map.mapValue);
                p.put("service_count", 0);
                p.put("city_id", CityManager.cityId);
                p.put("lat", map.currentLatitude);
                p.put("lon", map.currentLongitude);
                response = SessionManager.postSigned(map.context, ApiUrls.USER_STORE_LIST_URL, p);
                break;
            case 1:
                // Type 1 asks for up to 80 stores of service grade 1, with an empty keyword.
                p.put("P_Get", false);
                p.put("P_Total", 0);
                p.put("P_MaxCode", 0);
                p.put("iDisplayStart", 0);
                p.put("iDisplayLength", 80);
                p.put("service_grade", 1);
                p.put("service_count", 0);
                p.put("keyword", "");
                p.put("city_id", CityManager.cityId);
                p.put("lat", map.currentLatitude);
                p.put("lon", map.currentLongitude);
                response = SessionManager.postSigned(map.context, ApiUrls.USER_STORE_LIST_URL, p);
                break;
            case 101:
                // Type 101 asks the oil station endpoint for 20 results near the centre.
                p.put("lat", map.currentLatitude);
                p.put("lon", map.currentLongitude);
                p.put("count", 20);
                response = SessionManager.postSigned(map.context, ApiUrls.COMMON_OIL_STATION_URL, p);
                break;
            case 102:
                // Type 102 queries parking near the centre with a distance of 2000.
                p.put("lat", map.currentLatitude);
                p.put("lon", map.currentLongitude);
                p.put("distance", 2000);
                response = SessionManager.postSigned(map.context, ApiUrls.COMMON_PARKING_URL, p);
                break;
            case 11:
                // Type 11 asks for up to 20 stores of service grade 2.
                p.put("P_Get", false);
                p.put("iDisplayStart", 0);
                p.put("iDisplayLength", 20);
                p.put("service_grade", 2);
                p.put("service_count", 0);
                p.put("city_id", CityManager.cityId);
                p.put("lat", map.currentLatitude);
                p.put("lon", map.currentLongitude);
                response = SessionManager.postSigned(map.context, ApiUrls.USER_STORE_LIST_URL, p);
                break;
        }
        ReturnValue rv = SessionManager.checkResponse(response);
        if (!rv.HasError) {
            switch (map.mapType) {
                case 101:
                case 102:
                    map.dataArray = response.optJSONArray("data");
                    break;
                default:
                    // The store list endpoint nests its rows under data.aaData.
                    map.dataArray = response.optJSONObject("data").optJSONArray("aaData");
            }
        }
        return rv;
    }

    @Override
    public Object call() {
        return loadStores();
    }
}
