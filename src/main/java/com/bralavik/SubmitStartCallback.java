/*
 * Start hook for order submission that sets the activity header to loading; SubmitCallback clears
 * it when submission fails.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class SubmitStartCallback implements CallEarliest<ReturnValue> {
    final SubmitClickListener listener;

    SubmitStartCallback(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallEarliest() {
        this.listener.activity.header.setLoading(true);
    }

}
