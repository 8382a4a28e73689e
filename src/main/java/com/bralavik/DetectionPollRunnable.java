package com.bralavik;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

/**
 * Polls the exam result every 5 seconds, at most until pollCount passes 6.
 */
class DetectionPollRunnable implements Runnable {
		final Activity_OBD activity;
		DetectionPollRunnable(Activity_OBD a) {
			activity = a;
		}
		@Override
		public void run() {
			// keepPolling is set by startDetection and kept true by ExamResultCallback while
			// the result is not ready yet, so polling stops once the result has come.
			if ((activity.keepPolling) && (activity.pollCount <= 6)) {
				AsyncTaskUtils.doAsync(new DetectionPollStartCallEarliest(this), new ExamResultCallable(this), new ExamResultCallback(this));
				activity.pollHandler.postDelayed(this, 5000);
			}
			// After the seventh failed poll the device is taken as not plugged in, and the
			// animation is stopped.
			if (activity.pollCount > 6) {
				CommonUtils.showToask(activity.activity, "未检测到卫士，请插好后重试！");
				//结束动画
				activity.detectionElapsed=100;
			}
		}
	}
