/*
 * Shows the home header's loading indicator and marks it as loading at the start of the home data
 * task; HomeDataCallback hides it when the result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class HomeStartCallback implements CallEarliest<ReturnValue> {
    final Fragment_Main_Home fragment;

    HomeStartCallback(Fragment_Main_Home fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCallEarliest() {
        this.fragment.header.showLoading();
        this.fragment.header.setLoading(true);
    }
}
