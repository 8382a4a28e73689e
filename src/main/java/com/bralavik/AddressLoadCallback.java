/*
 * Receives the result of an address fetch for the consignee editing screen and copies it into that
 * activity's fields and inputs. On error it closes the screen. On success it stores the region
 * names and ids that the save path later reads, and shows them in the region view.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class AddressLoadCallback implements Callback {
    final Activity_UserConsigneeManage activity;

    AddressLoadCallback(final Activity_UserConsigneeManage activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(final Object o){
        onAddressLoaded((ReturnValue)o);
    }

    public void onAddressLoaded(ReturnValue result) {
        activity.header.hideLoading();

        // Any error closes the screen; the toast is skipped when ErrorInt equals 1.
        if (result.HasError) {
            if (result.ErrorInt != 1)
                CommonUtils.showToask(activity.context, result.Message);

            activity.finish();
            return;
        }

        JSONObject address = (JSONObject) result.ReturnObject;

        // Names and ids stay on the activity because AddressSaveClickListener checks the names and
        // AddressSaveTask posts both.
        activity.province = address.optString("Province_Name");
        activity.provinceId = address.optInt("Province_ID");
        activity.city = address.optString("City_Name");
        activity.cityId = address.optInt("City_ID");
        activity.county = address.optString("County_Name");
        activity.countyId = address.optInt("County_ID");

        activity.addressEdit.setText(address.optString("Address"));
        activity.nameEdit.setText(address.optString("Name"));
        activity.phoneEdit.setText(address.optString("Phone"));

        // For example, names A, B and C show as "A B C"; a missing key gives an empty string,
        // since optString falls back to "".
        activity.cityView.setText(activity.province + " " + activity.city + " " + activity.county);
    }

}
