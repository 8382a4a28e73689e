/*
 * Shows the mileage dialog's default loading view before MileageTask runs; MileageCallback hides
 * it again.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class MileageEarliest implements CallEarliest<ReturnValue> {
    final MileageClickListener clickListener;

    MileageEarliest(MileageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallEarliest() {
        clickListener.activity.showDefaultLoading();
    }

}
