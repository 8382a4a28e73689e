/*
 * Fills the main screen from yesterdayJson after MainInfoCallable returns. On error it hides the
 * header indicator and toasts the message. On success it shows Month_Income and Income, the
 * driving evaluation figures and star ratings, then from Car_Status the four area labels, the
 * location text, the three alarm switch states and the car's coordinates. OBD_Driving_Evaluation
 * and Car_Status are read without null checks, so the success branch needs both present.
 */
package com.bralavik;

import android.graphics.Color;

import koc.common.asynctask.Callback;
import koc.common.module.Module_StarUtil;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

class MainInfoCallback implements Callback {
	final Activity_OBD activity;
	MainInfoCallback(Activity_OBD a) {
		activity = a;
	}
	public void showMainInfo(ReturnValue rv) {
		if (rv != null) {
			activity.header.hideLoading();
			if (rv.HasError) {
				CommonUtils.showToask(activity.activity, rv.Message);
			} else {
				JSONObject js = activity.yesterdayJson.optJSONObject("OBD_Driving_Evaluation");
				activity.monthEarningsText.setText(activity.yesterdayJson.optString("Month_Income").toString());
				activity.yesterdayEarningsText.setText(""+js.optDouble("Income"));
				// Period_Time is treated as seconds: 5430 gives 5430/3600 = 1 and 5430%3600/60 =
				// 30, shown as "连续驾驶1h/30min".
				activity.longDrivingText.setText("连续驾驶"+js.optInt("Period_Time")/3600+"h/"+js.optInt("Period_Time")%3600/60+"min");
				// Mileage is treated as metres; multiplying by 1.00 forces double division, so
				// 12345 shows as 12.345KM rather than the integer 12.
				activity.mileageText.setText("行驶里程"+js.optInt("Mileage")*1.00/1000+"KM");
				activity.anxiousTurnBrakeText.setText(js.optInt("Anxious_Brake")+"急刹车/"+js.optInt("Anxious_Turn")+"急转弯");
				Module_StarUtil su = new Module_StarUtil(activity.activity);
				activity.yesterdayEvaluationIcon.setText(su.getStr(js.optDouble("Evaluation_Final")));
				activity.drivesWearilyIcon.setText(su.getStr(js.optDouble("Evaluation_DrivesWearily")));
				activity.distanceControlIcon.setText(su.getStr(js.optDouble("Evaluation_DistanceControl")));
				activity.initiativeSafeIcon.setText(su.getStr(js.optDouble("Evaluation_InitiativeSafe")));
				js = activity.yesterdayJson.optJSONObject("Car_Status");
				// Unlike the check result, only 正常 or 异常 is shown here, with no trouble count; a
				// false or missing flag reads as normal.
				if (!js.optBoolean("EnginStatus")) {
					activity.engineStatusText.setText("正常");
					activity.engineStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					activity.engineStatusText.setText("异常");
					activity.engineStatusText.setTextColor(Color.parseColor("#d8b135"));
				}
				if (!js.optBoolean("ElectricStatus")) {
					activity.electricStatusText.setText("正常");
					activity.electricStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					activity.electricStatusText.setText("异常");
					activity.electricStatusText.setTextColor(Color.parseColor("#d8b135"));
				}
				if (!js.optBoolean("OilStatus")) {
					activity.oilStatusText.setText("正常");
					activity.oilStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					activity.oilStatusText.setText("异常");
					activity.oilStatusText.setTextColor(Color.parseColor("#d8b135"));
				}
				if (!js.optBoolean("SafeStatus")) {
					activity.safeStatusText.setText("正常");
					activity.safeStatusText.setTextColor(Color.parseColor("#eeeeee"));
				} else {
					activity.safeStatusText.setText("异常");
					activity.safeStatusText.setTextColor(Color.parseColor("#d8b135"));
				}
				activity.distanceIcon.setText("{fa-map-marker} " + js.optString("Text"));
				// setChecked sends nothing: a switch sends its alarm_switch request from its click
				// listener.
				activity.startSwitch.setChecked(js.optBoolean("StartSwitch"));
				activity.shockSwitch.setChecked(js.optBoolean("ShockSwitch"));
				activity.moveSwitch.setChecked(js.optBoolean("MoveSwitch"));
				// The car's position is passed on to the find-my-car screen.
				activity.carLatitude=js.optDouble("Latitude");
				activity.carLongitude=js.optDouble("Longitude");
			}
		}
	}
	@Override
	public void onCallback(Object param) {
		showMainInfo((ReturnValue)param);
	}
}
