/*
 * Handles the set-default-address result. It always hides the header loading indicator first, then
 * shows the server message on error. On success it marks the consignee list stale through
 * RefreshFlags and reloads it, so the rows show the new default.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class ConsigneeDefaultCallback implements Callback<ReturnValue> {
    final ConsigneeSelectClickListener defaultClick;

    ConsigneeDefaultCallback(ConsigneeSelectClickListener defaultClick) {
        this.defaultClick = defaultClick;
    }

    public void onDefaultResult(ReturnValue validate) {
        defaultClick.consigneeActivity.header.hideLoading();
        if (validate.HasError) {
            CommonUtils.showToask(this.defaultClick.consigneeActivity.context, validate.Message);
        } else {
            RefreshFlags.consigneeListNeedsRefresh = true;
            this.defaultClick.consigneeActivity.loadConsignees();
        }
    }

    @Override
    public void onCallback(ReturnValue validate) {
        onDefaultResult(validate);
    }
}
