/*
 * Fetches one store's details by posting the store ID and the current city's coordinates as a
 * signed request. On success it puts the response's data object on the activity as storeInfo,
 * which StoreInfoLoadCallback and the store page's listeners read later.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class LoadStoreInfoTask implements Callable {
    final Activity_StoreInfo activity;

    LoadStoreInfoTask(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    public ReturnValue loadStoreInfo() throws JSONException {
        ContentValues params = new ContentValues();
        params.put("store_id", activity.storeId);
        params.put("lat", CityManager.cityLatitude);
        params.put("lon", CityManager.cityLongitude);

        // API调用
        JSONObject jsonObj = SessionManager.postSigned(
                activity.context, ApiUrls.USER_STORE_INFO_URL, params);
        ReturnValue ret = SessionManager.checkResponse(jsonObj);

        // storeInfo is written only when checkResponse reports no error, so on failure the
        // previous value stays; getJSONObject throws JSONException if data is absent, and call()
        // passes it on.
        if (!ret.HasError) {
            //获取数据
            activity.storeInfo = jsonObj.getJSONObject("data");
        }

        return ret;
    }

    @Override
    public Object call() throws JSONException {
        return loadStoreInfo();
    }
}
