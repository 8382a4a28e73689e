/*
 * Pre-run hook for the code-sending task with an empty body; PhoneSendClickListener starts the
 * countdown instead.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class PhoneSendEarliest implements CallEarliest<ReturnValue> {
    final PhoneSendClickListener clickListener;

    PhoneSendEarliest(PhoneSendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCallEarliest() {
    }

}
