/*
 * Shows the OBD fragment header's loading indicator when the async framework invokes its
 * earliest-call hook.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class MainObdEarliestCallback implements CallEarliest<ReturnValue> {
    final Fragment_Main_OBD fragment;

    MainObdEarliestCallback(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        fragment.header.showLoading();
    }

}
