/*
 * Background step of the model-list load: it posts the line id to the model list URL through
 * SessionManager and returns a ReturnValue whose ReturnObject is the response's data array when
 * the check finds no error.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ModelListCallable implements Callable {
    final CarAddLineClickListener owner;
    final int lineId;

    ModelListCallable(CarAddLineClickListener owner, int lineId) {
        this.owner = owner;
        this.lineId = lineId;
    }

    public ReturnValue fetchModelList() {
        ContentValues pValues = new ContentValues();
        pValues.put("line_id", lineId);
        JSONObject json = SessionManager.postSigned(owner.carAdd.context, ApiUrls.PRODUCT_MODEL_LIST_URL, pValues);
        // When HasError is set, ReturnObject is left as checkResponse built it, and
        // ModelListCallback shows Message instead of reading a list.
        ReturnValue ret = SessionManager.checkResponse(json);
        if (!ret.HasError) {
            // optJSONArray gives null if data is missing or is not an array, and ModelListCallback
            // treats null as a list with no models.
            ret.ReturnObject = json.optJSONArray("data");
        }
        return ret;
    }

    @Override
    public Object call() {
        return fetchModelList();
    }
}
