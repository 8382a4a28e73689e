/*
 * Finishes the store-binding request on screen: it hides the header's loading indicator, then
 * shows either the error message or a success toast after marking home data for refresh.
 */
package com.bralavik;

import com.bralavik.utils.RefreshFlags;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class BindStoreCallback implements Callback {
    final Activity_StoreInfo activity;

    BindStoreCallback(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    public void handleResult(ReturnValue ret) {
        activity.header.hideLoading();
        if (ret.HasError) {
            CommonUtils.showToask(activity.activity, ret.Message);

        } else {
            // Set only on success; a failed bind leaves the flag as it was.
            RefreshFlags.homeDataNeedsRefresh = true;

            CommonUtils.showToask(activity.activity, "设置成功");
        }
    }

    @Override
    public void onCallback(Object o) {
        handleResult((ReturnValue) o);
    }
}
