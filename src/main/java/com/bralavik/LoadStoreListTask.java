/*
 * Requests one page of stores and moves the activity's paging state forward. It builds paging,
 * filter, keyword and location parameters from the activity's fields, posts them signed, and on
 * success returns the page's aaData array for StoreListCallback to append.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class LoadStoreListTask implements Callable {
    final Activity_StoreList activity;

    LoadStoreListTask(Activity_StoreList activity) {
        this.activity = activity;
    }

    public ReturnValue loadStoreList() {
        //参数
        ContentValues params = new ContentValues();
        params.put("P_Get", activity.firstPage);
        params.put("P_Total", activity.total);
        params.put("P_MaxCode", activity.offset);
        // Start offset is page index times page size, e.g. pageIndex 2 with pageSize 10 sends
        // iDisplayStart 20.
        params.put("iDisplayStart", activity.pageIndex * activity.pageSize);
        params.put("iDisplayLength", activity.pageSize);
        params.put("service_grade", activity.activityType);
        params.put("service_count", 3);
        params.put("keyword", activity.keyword);
        params.put("city_id", CityManager.cityId);
        params.put("lat",CityManager.cityLatitude);
        params.put("lon",CityManager.cityLongitude);
        params.put("flag", 0);

        //API调用
        JSONObject jsonObj = SessionManager.postSigned(
                activity.context, ApiUrls.USER_STORE_LIST_URL, params);
        ReturnValue ret = SessionManager.checkResponse(jsonObj);

        if (!ret.HasError) {
            JSONObject data = jsonObj.optJSONObject("data");

            // Written back so the next request sends P_Get false and echoes iTotalRecords and
            // sMaxCode as P_Total and P_MaxCode; optInt gives 0 for a missing key.
            activity.firstPage = false;
            activity.total = data.optInt("iTotalRecords");
            activity.offset = data.optInt("sMaxCode");
            ret.ReturnObject = data.optJSONArray("aaData");
        }

        return ret;
    }

    @Override
    public Object call() {
        return loadStoreList();
    }
}
