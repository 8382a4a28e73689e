/*
 * Result handler for the address-list task. On error it toasts the message and closes the screen;
 * on success it refreshes the adapter.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class ConsigneeListCallback implements Callback<ReturnValue>{
    final Activity_UserConsignee consigneeActivity;

    ConsigneeListCallback(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    public void onAddressListResult(ReturnValue validate) {
        consigneeActivity.header.hideLoading();
        if (validate.HasError) {
            CommonUtils.showToask(consigneeActivity.context, validate.Message);
            consigneeActivity.finish();
        } else {
            consigneeActivity.consigneeAdapter.notifyDataSetChanged();
            // In select mode an empty list leaves nothing to pick, so this triggers the header add
            // button's click as if the user had tapped it.
            if (consigneeActivity.consignees.length() <= 0 && consigneeActivity.selectMode) {
                CommonUtils.showToask(consigneeActivity.context, "您还没有收货地址，请添加。");
                consigneeActivity.header.addButton.performClick();
            }
        }
    }

    @Override
    public void onCallback(ReturnValue validate) {
        onAddressListResult(validate);
    }
}
