/*
 * Background loader for one address on the manage screen. It checks the network, posts the
 * activity's consigneeId to the address-info endpoint and returns the data object as ReturnObject.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

class ConsigneeInfoCallable implements Callable<ReturnValue> {
    final Activity_UserConsigneeManage manageActivity;

    ConsigneeInfoCallable(Activity_UserConsigneeManage activityUserConsigneeManage) {
        this.manageActivity = activityUserConsigneeManage;
    }

    public ReturnValue loadAddressInfo() throws JSONException {
        ReturnValue validate = new ReturnValue();
        // The result starts as an error and is cleared only after every check passes, so each
        // early return reports failure.
        validate.HasError = true;
        if (!CommonUtils.checkNetState(manageActivity.context)) {
            // ErrorInt 1 marks the no-network case and leaves Message unset, which separates it
            // from a server failure.
            validate.ErrorInt = 1;
            return validate;
        }
        ContentValues params = new ContentValues();
        params.put("consignee_id", manageActivity.consigneeId);
        JSONObject response = SessionManager.postSigned(
                manageActivity.context,
                ApiUrls.USER_ADDRESS_INFO_URL,
                params);
        // A null reply, or any flag other than the string "0", counts as failure. getString throws
        // JSONException when flag is absent, and call() passes that exception on.
        if (response == null || !response.getString("flag").equals("0")) {
            validate.Message = "收货地址读取失败";
            return validate;
        }
        validate.ReturnObject = response.optJSONObject("data");
        validate.HasError = false;
        return validate;
    }

    @Override
    public ReturnValue call() throws JSONException {
        return loadAddressInfo();
    }
}
