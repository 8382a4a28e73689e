/*
 * Ends a trouble-clear round whatever the result: it hides the header loading indicator and sets
 * the exam button back to its detect label with tag 0.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

class ClearDoneCallback implements Callback {
    final Fragment_Main_OBD fragment;

    ClearDoneCallback(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback(Object result) {
        resetExamButton((ReturnValue) result);
    }

    public void resetExamButton(ReturnValue rv) {
        fragment.header.hideLoading();
        fragment.examButton.setText("立即\n检测");
        fragment.examButton.setTag(0);
    }
}
