package com.bralavik;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

/**
 * Polls for the exam result every 5 seconds, up to a fixed number of polls, then gives up with a
 * toast.
 */
class ExamPollTask implements Runnable {
    final Fragment_Main_OBD fragment;

    ExamPollTask(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Set to true before the async request; at this point the callback has not run yet, so the
        // check below still sees true, and a finished result takes the next poll back.
        fragment.keepPolling = true;

        // 执行查询流程
        AsyncTaskUtils.doAsync(new ExamPollPrepare(this),
                new ExamResultTask(this),
                new MainObdExamResultCallback(this)
        );

        // 判断是否还需要查询
        if (fragment.keepPolling) {
            // Reschedules while pollCount is at most 6; pollCount only grows when a result comes
            // back without flag "0".
            if (fragment.pollCount <= 6) {
                fragment.pollHandler.postDelayed(this, 5 * 1000);
            }
        }

        // 超时未检测到结果给出提示
        if (fragment.pollCount > 6) {
            CommonUtils.showToask(fragment.context, "未检测到卫士，请插好后重试！");
            fragment.checkStep = 100;
        }
    }
}
