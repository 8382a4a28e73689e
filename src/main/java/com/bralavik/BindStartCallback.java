/*
 * Start hook for the merchandise-list load begun by ItemSelectListener; it turns on the activity
 * header's loading indicator through that listener's activity reference.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class BindStartCallback implements CallEarliest<ReturnValue> {
    final ItemSelectListener listener;

    BindStartCallback(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallEarliest() {
        listener.listener.header.setLoading(true);
    }

}
