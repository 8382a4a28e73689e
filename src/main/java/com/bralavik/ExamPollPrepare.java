/*
 * No-op onCallEarliest hook for the exam-result poll; it keeps the ExamPollTask that created it
 * and does nothing before the request.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ExamPollPrepare implements CallEarliest<ReturnValue> {
    final ExamPollTask poll;

    ExamPollPrepare(ExamPollTask poll) {
        this.poll = poll;
    }

    @Override
    public void onCallEarliest() {
    }
}
