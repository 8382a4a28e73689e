/*
 * Background step that fetches the user's address list with a signed post carrying no parameters,
 * then stores the data array on the activity.
 */
package com.bralavik;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ConsigneeListCallable implements Callable<ReturnValue> {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeListCallable(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    public ReturnValue loadAddressList() {
        JSONObject response = SessionManager.postSigned(
                this.consigneeActivity.context,
                ApiUrls.USER_ADDRESS_LIST_URL, null);
        ReturnValue validate = SessionManager.checkResponse(response);
        // The array is replaced only on success, so a failed reload keeps the old list.
        // optJSONArray gives null if data is not an array.
        if (!validate.HasError) {
            consigneeActivity.consignees = response.optJSONArray("data");
        }
        return validate;
    }

    @Override
    public ReturnValue call() {
        return loadAddressList();
    }
}
