/*
 * Posts the current car id to the OBD income endpoint. On a successful response, it stores the
 * data array in Activity_OBD.monthlyJsonArray, which ObdInfoResult then charts.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

/**
 * 加载收益列表
 */
class ObdInfoLoad implements Callable
{
    final Activity_OBD activity;

    ObdInfoLoad(Activity_OBD activity)
    {
        this.activity = activity;
    }

    public ReturnValue loadIncomes()
    {
        final ContentValues p = new ContentValues();

        p.put("car_id", CarInfo.carId);
        JSONObject response = SessionManager.postSigned(activity.activity, ApiUrls.OBD_INCOME_LIST_URL, p);
        ReturnValue rv = SessionManager.checkResponse(response);
        // On an error, monthlyJsonArray is left as it was, and the ReturnValue is still returned
        // for the callback.
        if (!rv.HasError) {
            activity.monthlyJsonArray = response.optJSONArray("data");
        }
        return rv;
    }

    @Override
    public Object call() {
        return loadIncomes();
    }
}
