/*
 * Handles clicks on the OBD screen's menu and buttons, dispatching on view id. The two tab ids
 * swap which of earningsView and detectionView is visible and recolour the tab labels. The
 * start-detection button reads its Integer tag as a mode: 0 starts a check and 1 clears faults.
 * Other ids open the garage, web pages from the city configuration, the capture screen, an unbind
 * prompt or the find-my-car map.
 */
package com.bralavik;

import android.graphics.Color;
import android.view.View;

import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;

class MenuClickListener implements View.OnClickListener {
	final Activity_OBD activity;

	MenuClickListener(Activity_OBD a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 车务信息
		case R.id.obd_rel_CarInfo:
			IntentHelper.openGarage(activity.activity, true);
			break;
		case R.id.txtMenuEarnings:
			// Each tab sets only its own background resource; the other tab's background is left
			// unchanged.
			activity.earningsTab.setTextColor(Color.parseColor("#0050a9"));
			activity.earningsTab.setBackgroundResource(R.drawable.main_obd_menu_left);
			activity.detectionTab.setTextColor(Color.parseColor("#888888"));
			// 显示收益界面
			activity.earningsView.setVisibility(View.VISIBLE);
			activity.detectionView.setVisibility(View.GONE);
			break;
		case R.id.txtMenuDetection:
			activity.detectionTab.setTextColor(Color.parseColor("#0050a9"));
			activity.detectionTab.setBackgroundResource(R.drawable.main_obd_menu_right);
			activity.earningsTab.setTextColor(Color.parseColor("#777777"));
			// 显示车检界面
			activity.earningsView.setVisibility(View.GONE);
			activity.detectionView.setVisibility(View.VISIBLE);
			break;
		case R.id.imgOBDBuy:
			// The link is read from cityJson's OBD.Buttons object; optJSONObject returns null for
			// a missing key, so both objects must be present.
			IntentHelper.openWebBrowser(activity.activity, CityManager.cityJson.optJSONObject("OBD").optJSONObject("Buttons").optString("Buy"));
			break;
		case R.id.imgOBDBind:
			IntentHelper.openCapture(activity.activity);
			break;
		case R.id.imgOBDMore:
			IntentHelper.openWebBrowser(activity.activity, CityManager.cityJson.optJSONObject("OBD").optJSONObject("Buttons").optString("More"));
			break;
		case R.id.obd_in_detection_start_tv_StartDetection:
			// The tag must be an Integer; values other than 0 and 1 do nothing. ExamResultCallback
			// sets 1 and TroubleClearCallback sets 0.
			int tag = (Integer) activity.startDetectionText.getTag();
			if (tag == 0) {
				activity.startDetection();
			} else if (tag == 1) {
				activity.clearTroubles();
			}
			break;
		case R.id.obd_in_detection_tv_bind:
			IntentHelper.openPromptDialogForResult(activity.activity,
					"{fa-warning} 提示", "是否将车行卫士与本车辆解除绑定？",
					"{fa-check} 确定解绑", "{fa-times} 取消操作", 910);
			break;
		case R.id.obd_in_detection_rl_findMyCar:

			// Mode 2 with no trip id, and the car's position set in MainInfoCallback.
			IntentHelper
					.openDrivingInfo(
							activity.activity,
							2,
							"",
							activity.carLatitude,activity.carLongitude);

			break;

		}
	}
}
