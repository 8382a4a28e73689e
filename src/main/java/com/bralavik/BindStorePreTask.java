/*
 * Shows the header's loading indicator for the bind request; BindStoreCallback hides it again when
 * it handles the result.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class BindStorePreTask implements CallEarliest<ReturnValue> {
    final Activity_StoreInfo activity;

    BindStorePreTask(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.header.showLoading();
    }
}
