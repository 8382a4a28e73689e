/*
 * Loads the data for the maintenance order form. It posts car, city, coordinates, order, mileage,
 * item, service mode and store as a signed request. When the response checks out, it stores the
 * response's data object on the activity for InfoCallback to render. The only activity field it
 * writes is maintenanceData.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class InfoCallable implements Callable {
    final Activity_MaintenanceAdd activity;

    InfoCallable(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    public ReturnValue loadInfo() throws JSONException {
        ContentValues params = new ContentValues();
        // 车型编号
        params.put("car_id", CarInfo.carId);
        // 城市
        params.put("city_id", CityManager.cityId);
        // 城市坐标
        params.put("lat", CityManager.cityLatitude);
        params.put("lon", CityManager.cityLongitude);
        // 订单Id
        params.put("order_id", activity.orderId);
        // 当前里程
        params.put("mileage", activity.mileage);
        // 要显示的养护项目
        params.put("maintenance_id", activity.maintenanceId);
        // 服务方式 1-到店
        params.put("mode", activity.maintenanceMode);
        // mode_id carries the store id, which ModeSelectClickListener resets to -1 whenever the
        // mode changes.
        params.put("mode_id", activity.storeId);
        // postSigned sends the params to the info endpoint, and checkResponse turns the reply into
        // a ReturnValue whose HasError and Message drive InfoCallback.
        JSONObject json = SessionManager.postSigned(activity.context, ApiUrls.MAINTENANCE_INFO_URL, params);
        ReturnValue result = SessionManager.checkResponse(json);
        // maintenanceData is replaced only on success, so after a failure it keeps any earlier
        // value.
        if (!result.HasError)
            activity.maintenanceData = json.getJSONObject("data");
        return result;
    }

    @Override
    public Object call() throws JSONException {
        return loadInfo();
    }

}
