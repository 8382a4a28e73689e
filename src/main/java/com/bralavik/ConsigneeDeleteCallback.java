/*
 * Result handler for the delete-address task. It hides the header loading indicator and toasts the
 * server message on failure. On success it marks the list stale through RefreshFlags and reloads
 * it from the server.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class ConsigneeDeleteCallback implements Callback<ReturnValue> {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeDeleteCallback(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    public void onDeleteResult(ReturnValue validate) {
        consigneeActivity.header.hideLoading();
        if (validate.HasError) {
            CommonUtils.showToask(consigneeActivity.context, validate.Message);
        } else {
            RefreshFlags.consigneeListNeedsRefresh = true;
            consigneeActivity.loadConsignees();
        }
    }

    @Override
    public void onCallback(ReturnValue validate) {
        onDeleteResult(validate);
    }
}
