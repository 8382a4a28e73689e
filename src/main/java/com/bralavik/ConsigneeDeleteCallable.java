/*
 * Background step of the delete-address task. It sends a signed post to the delete endpoint and
 * returns the checked server reply.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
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
        // The id comes from the activity, where ConsigneeDeleteClickListener stored it before
        // opening the confirm prompt. This task must therefore run after that click and before
        // another delete click overwrites the id.
        params.put("consignee_id", consigneeActivity.deleteConsigneeId);
        JSONObject response = SessionManager.postSigned(this.consigneeActivity.context,
                ApiUrls.USER_ADDRESS_DELETE_URL, params);
        return SessionManager.checkResponse(response);
    }

    @Override
    public ReturnValue call() {
        return deleteAddress();
    }
}
