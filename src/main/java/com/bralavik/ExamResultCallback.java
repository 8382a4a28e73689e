/*
 * Handles each poll result on the UI thread. A "flag" other than "0" counts a failed poll in
 * pollCount and keeps polling. "0" ends the animation by setting detectionElapsed to 100 and fills
 * the four status labels from "data"; if any area reports trouble, it turns the start button into
 * a clear button with tag 1. DetectionPollRunnable reads keepPolling and pollCount before each
 * further request.
 */
package com.bralavik;

import android.graphics.Color;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class ExamResultCallback implements Callback {
	final DetectionPollRunnable parent;
	ExamResultCallback(DetectionPollRunnable a) {
		parent = a;
	}
	public void showExamResult(ReturnValue rv) {
		if (rv != null) {
			// Cleared first and set back to true only on the not-ready branch, so a ready result
			// stops further requests.
			parent.activity.keepPolling = false;
			// optString returns "" for a missing flag, which also counts as not ready.
			if (!parent.activity.detectionJson.optString("flag").equals("0")) {
				// For example, after seven not-ready replies pollCount is 7, so the next run of
				// DetectionPollRunnable sees 7 > 6, posts nothing more and shows its not-detected
				// toast.
				parent.activity.pollCount++;
				parent.activity.keepPolling = true;
			} else {
				parent.activity.detectionElapsed=100;
				boolean hasError = false;
				JSONObject js = parent.activity.detectionJson.optJSONObject("data");
				// A false or missing status reads as normal, since optBoolean defaults to false; a
				// true one shows the length of that area's trouble array, such as "3个故障" for three
				// entries.
				if (!js.optBoolean("EnginStatus")) {
					parent.activity.engineStatusText.setText("正常");
					parent.activity.engineStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					parent.activity.engineStatusText.setText(js.optJSONArray("Engin_Trouble").length()+"个故障");
					parent.activity.engineStatusText.setTextColor(Color.parseColor("#d8b135"));
					hasError = true;
				}
				if (!js.optBoolean("ElectricStatus")) {
					parent.activity.electricStatusText.setText("正常");
					parent.activity.electricStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					parent.activity.electricStatusText.setText(js.optJSONArray("Electric_Trouble").length()+"个故障");
					parent.activity.electricStatusText.setTextColor(Color.parseColor("#d8b135"));
					hasError = true;
				}
				if (!js.optBoolean("OilStatus")) {
					parent.activity.oilStatusText.setText("正常");
					parent.activity.oilStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					parent.activity.oilStatusText.setText(js.optJSONArray("Oil_Trouble").length()+"个故障");
					parent.activity.oilStatusText.setTextColor(Color.parseColor("#d8b135"));
					hasError = true;
				}
				if (!js.optBoolean("SafeStatus")) {
					parent.activity.safeStatusText.setText("正常");
					parent.activity.safeStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					parent.activity.safeStatusText.setText(js.optJSONArray("Safe_Trouble").length()+"个故障");
					parent.activity.safeStatusText.setTextColor(Color.parseColor("#d8b135"));
					hasError = true;
				}
				// Tag 1 makes MenuClickListener call clearTroubles on the next tap instead of
				// startDetection; TroubleClearCallback sets it back to 0.
				if (hasError) {
					parent.activity.startDetectionText.setText("一键\n清除");
					parent.activity.startDetectionText.setTag(1);
				}
				CommonUtils.showToask(parent.activity.activity, "检测完成！");
				parent.activity.keepPolling = false;
			}
		}
	}
	@Override
	public void onCallback(Object param) {
		showExamResult((ReturnValue)param);		
	}
}
