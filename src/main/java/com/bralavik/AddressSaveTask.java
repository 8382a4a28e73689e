/*
 * Builds and posts the signed address-save request on the background side of the save flow. It
 * combines the validated name, phone and address with the region names and ids held on the
 * activity, and returns the checked response for AddressSaveCallback.
 */
package com.bralavik;

import android.content.ContentValues;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.SessionManager;

class AddressSaveTask implements Callable {
    final AddressSaveClickListener clickListener;
    final String name, phone, address;

    AddressSaveTask(AddressSaveClickListener clickListener, String name,
                    String phone,
                    String address) {
        this.clickListener = clickListener;

        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    public ReturnValue submitAddress() {
        ContentValues params = new ContentValues();

        // consignee_id is sent only when the activity holds a positive id, so a zero or negative
        // id leaves it out of the request.
        if (clickListener.activity.consigneeId > 0)
            params.put("consignee_id", clickListener.activity.consigneeId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("province_name", clickListener.activity.province);
        params.put("city_name", clickListener.activity.city);
        params.put("county_name", clickListener.activity.county);
        params.put("address", address);

        // The ids go alongside the names; they are read from the activity, where
        // AddressLoadCallback for one sets them.
        params.put("province_id", clickListener.activity.provinceId);
        params.put("city_id", clickListener.activity.cityId);
        params.put("county_id", clickListener.activity.countyId);

        JSONObject responseObject = SessionManager.postSigned(clickListener.activity.context,
                ApiUrls.USER_ADDRESS_EDIT_URL, params);

        // call returns this ReturnValue as an Object, and AddressSaveCallback casts it back.
        return SessionManager.checkResponse(responseObject);
    }

    @Override
    public Object call() {
        return submitAddress();
    }

}
