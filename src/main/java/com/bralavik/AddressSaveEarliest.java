/*
 * Runs before AddressSaveTask starts and turns on the header's loading state, which
 * AddressSaveCallback turns off when the reply arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class AddressSaveEarliest implements CallEarliest<ReturnValue> {
    final AddressSaveClickListener clickListener;

    AddressSaveEarliest(AddressSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallEarliest() {
        clickListener.activity.header.setLoading(true);
    }

}
