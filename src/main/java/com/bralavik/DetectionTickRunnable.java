/*
 * Drives the detection animation: each second it shows the next IntentHelper.textItems entry,
 * advances detectionElapsed and reposts itself until the counter passes the list length.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class DetectionTickRunnable implements Runnable {
		final Activity_OBD activity;
		DetectionTickRunnable(Activity_OBD a) {
			activity = a;
		}
		@Override
		public void run() {
			// An index at or past the end of textItems throws and is ignored, so the tick still
			// reaches the stop check below.
			try {
				activity.partsText.setText("正在检测："+IntentHelper.textItems[activity.detectionElapsed]);
			} catch (Exception e) { }			
			activity.detectionElapsed++;
			if(activity.detectionElapsed<=IntentHelper.textItems.length){
				activity.tickHandler.postDelayed(this, 1000);
			}
			else{
				activity.detectionProgress.setVisibility(View.GONE);
				activity.partsText.setVisibility(View.GONE);
				// Tag 1, set when a check finds faults, makes the button offer clearing; any other
				// tag restores detection.
				activity.startDetectionText.setText((Integer) activity.startDetectionText.getTag() == 1 ? "一键\n清除" : "立即\n检测");
				activity.startDetectionText.setClickable(true);
			}
		}
	}
