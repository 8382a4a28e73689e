package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

/**
 * After the exam request finishes, refreshes status and starts the checking display.
 */
class ExamDoneCallback implements Callback {
    final Fragment_Main_OBD fragment;

    ExamDoneCallback(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback(Object result) {
        onExamChecked((ReturnValue) result);
    }

    public void onExamChecked(ReturnValue rv) {
        if (rv != null) {
            // Any flag other than "0", or no reply, sets checkStep to 100, which makes the countdown
            // stop at its next tick.
            if (!rv.HasError) {
            } else {
                fragment.checkStep = 100;
            }
            fragment.header.hideLoading();
            fragment.refreshStatus();
            fragment.startChecking();
        }
    }
}
