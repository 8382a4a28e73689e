package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class StoreInfoLoadingHideTask implements CallEarliest<ReturnValue> {
    final Activity_StoreInfo activity;

    StoreInfoLoadingHideTask(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.header.showLoading();
    }
}
