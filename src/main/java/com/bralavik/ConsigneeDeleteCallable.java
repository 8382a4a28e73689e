package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ConsigneeDeleteCallable implements Callable<ReturnValue> {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeDeleteCallable(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    public ReturnValue deleteAddress() {
        ContentValues params = new ContentValues();
        params.put("consignee_id", consigneeActivity.selectedIndex);
        JSONObject response = SessionManager.postSigned(this.consigneeActivity.context,
                "https://cgi.app-backend.example/mobile/user/address_delete", params);
        return SessionManager.checkResponse(response);
    }

    @Override
    public ReturnValue call() {
        return deleteAddress();
    }
}
