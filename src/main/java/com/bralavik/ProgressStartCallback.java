/*
 * Shows the dialog's default loading view as the earliest step of the phone bind task;
 * PhoneBindCallback hides it when the result arrives.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ProgressStartCallback implements CallEarliest<ReturnValue> {
    final PhoneBindClickListener clickListener;

    ProgressStartCallback(PhoneBindClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void onCallEarliest(){
        this.clickListener.dialog.showDefaultLoading();
    }
}
