/*
 * Shows the header's loading indicator for a store-list request; StoreListCallback hides it again
 * when the page is handled.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class StoreListPreTask implements CallEarliest<ReturnValue> {
    final Activity_StoreList activity;

    StoreListPreTask(Activity_StoreList activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.header.showLoading();
    }
}
