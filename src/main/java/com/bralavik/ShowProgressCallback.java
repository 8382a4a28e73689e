/*
 * Pre-execution step of the set-default flow that puts the garage header into its loading state
 * before the request starts; SetDefaultCarCallback clears that state afterwards.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ShowProgressCallback implements CallEarliest<ReturnValue> {
    final GarageItemClickListener listener;

    ShowProgressCallback(GarageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallEarliest() {
        listener.activity.header.setLoading(true);
    }
}
