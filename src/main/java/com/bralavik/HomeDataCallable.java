/*
 * Posts the current city's id and coordinates, signed, to the home data endpoint. It returns the
 * checked response, with the data object attached as the result on success. call() just runs this
 * request for the task framework, and HomeDataCallback reads the data object.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class HomeDataCallable implements Callable {
    final Fragment_Main_Home fragment;

    HomeDataCallable(Fragment_Main_Home fragment){
        this.fragment = fragment;
    }

    public ReturnValue requestHomeData(){
        // 1:提交获取首页数据
        ContentValues body = new ContentValues();
        body.put("lat", CityManager.cityLatitude);
        body.put("lon", CityManager.cityLongitude);
        body.put("city_id", CityManager.cityId);
        final String url = ApiUrls.USER_MAIN_URL;
        JSONObject content = SessionManager.postSigned(this.fragment.context, url, body);

        // 检测返回状态，成功则继续执行以下步骤，失败则即刻返回
        ReturnValue rv = SessionManager.checkResponse(content);
        // On error the ReturnValue is returned as checkResponse built it, with no data object
        // attached.
        if (!rv.HasError)
            rv.ReturnObject = content.optJSONObject("data");

        return rv;
    }

    public Object call() {
        return requestHomeData();
    }
}
