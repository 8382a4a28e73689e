/*
 * Background task that fetches one page of stores for the current city, grade and keyword, sending
 * the fragment's paging state with the request. On success it updates that state on the fragment
 * and returns the page's rows in ReturnObject for StoreTabListCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class StoreListLoadTask implements Callable {
    final Fragment_Main_Store fragment;

    StoreListLoadTask(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    public ReturnValue loadStores() {
        ContentValues postData = new ContentValues();
        postData.put("P_Get", fragment.fetchTotal);
        postData.put("P_Total", fragment.totalRecords);
        postData.put("P_MaxCode", fragment.maxCode);
        // The offset is the page index times the page size; for example, page 2 with pageSize 10
        // asks for rows starting at 20.
        postData.put("iDisplayStart", fragment.pageIndex * fragment.pageSize);
        postData.put("iDisplayLength", fragment.pageSize);

        postData.put("service_grade", Fragment_Main_Store.serviceGrade);
        postData.put("service_count", 3);
        postData.put("keyword", fragment.keyword);

        postData.put("city_id", CityManager.cityId);
        postData.put("lat", CityManager.cityLatitude);
        postData.put("lon", CityManager.cityLongitude);

        JSONObject returnObject = SessionManager.postSigned(fragment.context, ApiUrls.USER_STORE_LIST_URL, postData);
        ReturnValue returnValue = SessionManager.checkResponse(returnObject);
        if (!returnValue.HasError) {
            JSONObject data = returnObject.optJSONObject("data");
            // After the first successful page, fetchTotal is cleared, so later requests send false
            // for P_Get together with the total and the max code taken from this response.
            fragment.fetchTotal = false;
            fragment.totalRecords = data.optInt("iTotalRecords");
            fragment.maxCode = data.optInt("sMaxCode");
            // StoreTabListCallback casts this to JSONArray; a response without aaData yields null
            // here.
            returnValue.ReturnObject = data.optJSONArray("aaData");
        }
        return returnValue;
    }

    @Override
    public Object call() {
        return loadStores();
    }
}
