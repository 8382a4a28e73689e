/*
 * Start hook for the info load that turns on the activity header's loading indicator; InfoCallback
 * turns it off with hideLoading.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class InfoStartCallback implements CallEarliest<ReturnValue> {
    final Activity_MaintenanceAdd activity;

    InfoStartCallback(Activity_MaintenanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.header.setLoading(true);
    }

}
