/*
 * Background step of the set-default-address task. It posts the chosen address's Consignee_ID to
 * the default-address endpoint as a signed request and turns the server reply into a ReturnValue
 * through SessionManager.checkResponse.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ConsigneeDefaultCallable implements Callable<ReturnValue> {
    final ConsigneeSelectClickListener selectClick;
    final JSONObject address;

    ConsigneeDefaultCallable(ConsigneeSelectClickListener selectClick, JSONObject address) {
        this.address = address;
        this.selectClick = selectClick;
    }

    public ReturnValue setDefaultAddress() {
        ContentValues params = new ContentValues();
        // If the address JSON has no Consignee_ID, optInt sends 0.
        params.put("consignee_id", this.address.optInt("Consignee_ID"));
        JSONObject response = SessionManager.postSigned(this.selectClick.consigneeActivity.context, ApiUrls.USER_ADDRESS_DEFAULT_URL, params);
        return SessionManager.checkResponse(response);
    }

    @Override
    public ReturnValue call() {
        return setDefaultAddress();
    }
}
