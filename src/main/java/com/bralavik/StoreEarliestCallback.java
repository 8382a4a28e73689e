/*
 * Shows the store fragment header's loading indicator when the async framework invokes its
 * earliest-call hook.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class StoreEarliestCallback implements CallEarliest<ReturnValue> {
    final Fragment_Main_Store fragment;

    StoreEarliestCallback(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        fragment.header.showLoading();
    }


}
