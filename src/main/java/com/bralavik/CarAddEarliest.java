/*
 * Shows the license dialog's default loading view before CarAddTask runs; CarAddCallback hides it
 * when the reply comes.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class CarAddEarliest implements CallEarliest<ReturnValue> {
    final Dialog_CarLicense activity;

    CarAddEarliest(Dialog_CarLicense activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
        activity.showDefaultLoading();
    }
}
