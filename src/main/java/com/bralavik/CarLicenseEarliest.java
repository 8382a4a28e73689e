/*
 * Pre-run hook with an empty body, so nothing is shown before the task it goes with starts.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class CarLicenseEarliest implements CallEarliest<ReturnValue> {
    final Dialog_CarLicense activity;

    CarLicenseEarliest(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
    }

}
