/*
 * Validates the consignee form when save is tapped. If every check passes and a network is
 * available, it starts the asynchronous save: AddressSaveEarliest shows loading, AddressSaveTask
 * posts the data and AddressSaveCallback handles the reply. Checks run in a fixed order, and only
 * the first failure is reported, with focus moved to the field concerned.
 */
package com.bralavik;

import android.text.TextUtils;
import android.view.View;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import com.bralavik.utils.IntentHelper;

class AddressSaveClickListener implements View.OnClickListener {
    final Activity_UserConsigneeManage activity;

    AddressSaveClickListener(Activity_UserConsigneeManage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        String consignee, phone, address;

        // Spaces are removed from the name and address, so input of only spaces counts as empty;
        // the phone is kept as typed.
        consignee = activity.nameEdit.getText().toString().replaceAll(" ", "");
        phone = activity.phoneEdit.getText().toString();
        address = activity.addressEdit.getText().toString().replaceAll(" ", "");

        if (consignee.equalsIgnoreCase("")) {
            CommonUtils.showToask(activity.context, "请填写收货人名");
            activity.nameEdit.requestFocus();
        } else if (phone.equalsIgnoreCase("")) {
            CommonUtils.showToask(activity.context, "请填写收货人电话");
            activity.phoneEdit.requestFocus();
        } else if (!StringUtils.isMobileNO(phone)) {
            CommonUtils.showToask(activity.context, "请输入正确的手机号");
            activity.phoneEdit.requestFocus();
        } else if (TextUtils.isEmpty(activity.province)
                || TextUtils.isEmpty(activity.city)
                || TextUtils.isEmpty(activity.county)) {
            CommonUtils.showToask(activity.context, "请选择所在地区");
            // A missing region opens the region picker instead of focusing a field.
            activity.cityView.performClick();
        } else if (address.equalsIgnoreCase("")) {
            CommonUtils.showToask(activity.context, "请填写详细地址");
            activity.addressEdit.requestFocus();
        } else if (IntentHelper.checkNetworkOrShowToast(activity.context)) {
            AsyncTaskUtils.doAsync(new AddressSaveEarliest(this),
                    new AddressSaveTask(this, consignee, phone, address),
                    new AddressSaveCallback(this));
        }
    }

}
