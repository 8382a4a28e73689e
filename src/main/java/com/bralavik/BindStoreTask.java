/*
 * Posts a signed store-bind request carrying the activity's store ID and returns the checked
 * response as a ReturnValue, whose HasError and Message BindStoreCallback reads.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class BindStoreTask implements Callable {
    final Activity_StoreInfo activity;

    BindStoreTask(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    public ReturnValue bindStore() {
        ContentValues params = new ContentValues();
        params.put("store_id", activity.storeId);

        // API调用
        JSONObject jsonObj = SessionManager.postSigned(activity.context, ApiUrls.USER_STORE_BIND_URL, params);

        // Only the checked ReturnValue is returned; the response body itself is not kept anywhere.
        return SessionManager.checkResponse(jsonObj);
    }

    @Override
    public Object call() {
        return bindStore();
    }
}
