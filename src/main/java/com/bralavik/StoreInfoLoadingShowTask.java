/*
 * Switches the header into its loading state for the store details request; StoreInfoLoadCallback
 * calls hideLoading when the result is handled.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class StoreInfoLoadingShowTask implements CallEarliest<ReturnValue> {
    final Activity_StoreInfo activity;

    StoreInfoLoadingShowTask(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.header.setLoading(true);
    }
}
