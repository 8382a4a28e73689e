/*
 * Asks the server to clear the current car's stored troubles. clearTroubles posts the car id to
 * the trouble-clear URL and checks the reply. On success it shows a done toast and calls
 * fragment.refreshStatus; on error it shows a toast asking the user to get the car repaired at a
 * nearby shop.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class TroubleClearTask implements Callable {
    final Fragment_Main_OBD fragment;

    TroubleClearTask(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() {
        return clearTroubles();
    }

    public ReturnValue clearTroubles() {
        ContentValues params = new ContentValues();
        params.put("car_id", CarInfo.carId);
        JSONObject result = SessionManager.postSigned(fragment.context, ApiUrls.OBD_TROUBLE_CLEAR_URL, params);
        ReturnValue rv = SessionManager.checkResponse(result);
        // The outcome is reported here through toasts and refreshStatus, not through the value
        // that call() returns.
        if (!rv.HasError) {
            CommonUtils.showToask(fragment.context, "清除完成！");
            fragment.refreshStatus();
        } else {
            CommonUtils.showToask(fragment.context, "无法清除故障，请到附近店面进行修理！");
        }
        return null;
    }
}

//    CALLABLE，请求接口，USE DATA
//
