/*
 * Renders a finished OBD load on the OBD page. For a non-null result it hides the header spinner.
 * On error it only toasts the message; otherwise it fills income, driving evaluation, star scores,
 * four status indicators, location text and three switches, then stores the car's coordinates on
 * the fragment. Values are read from the fragment's obdData, not from the ReturnValue, so obdData
 * must be filled before this runs.
 */
package com.bralavik;

import android.graphics.Color;

import koc.common.asynctask.Callback;
import koc.common.module.Module_StarUtil;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

    class OBDDataCallback implements Callback {
    	Fragment_Main_OBD obd;
    	
    	OBDDataCallback(Fragment_Main_OBD obd) {
    		this.obd = obd;
    	}
    	
        public void showResult(ReturnValue returnValue) {
            // A null result skips everything and leaves the header in its loading state.
            if (returnValue != null) {
            	obd.header.hideLoading();
                if (returnValue.HasError) {
                    CommonUtils.showToask(obd.context, returnValue.Message);
                } else {

                    // obdData is expected to hold OBD_Driving_Evaluation and Car_Status objects;
                    // optJSONObject returns null for either one when it is absent.
                    JSONObject oBD_Driving_Evaluation = obd.obdData.optJSONObject("OBD_Driving_Evaluation");
                    // Month_Income is shown as its raw string, and an absent key shows as empty
                    // text.
                    obd.monthIncomeText.setText(obd.obdData.optString("Month_Income").toString());
                    obd.incomeText.setText("" + oBD_Driving_Evaluation.optDouble("Income"));
                    // Period_Time is split by integer division into whole hours and leftover
                    // minutes; for example, 5400 gives 1h/30min.
                    obd.drivingTimeText.setText("连续驾驶" + oBD_Driving_Evaluation.optInt("Period_Time") / 3600 + "h/"
                            + oBD_Driving_Evaluation.optInt("Period_Time") % 3600 / 60 + "min");
                    // Mileage is divided by 1000 as a double, so for example 2500 prints as 2.5KM.
                    obd.mileageText
                            .setText("行驶里程" + oBD_Driving_Evaluation.optInt("Mileage") * 1.0 / 1000.0 + "KM");
                    obd.brakeText.setText(oBD_Driving_Evaluation.optInt("Anxious_Brake") + "急刹车/"
                            + oBD_Driving_Evaluation.optInt("Anxious_Turn") + "急转弯");

                    Module_StarUtil starutil = new Module_StarUtil(obd.context);
                    obd.finalScoreText.setText(starutil.getStr(oBD_Driving_Evaluation.optDouble("Evaluation_Final")));
                    obd.wearilyText.setText(
                            starutil.getStr(oBD_Driving_Evaluation.optDouble("Evaluation_DrivesWearily")));
                    obd.distanceText
                            .setText(starutil.getStr(oBD_Driving_Evaluation.optDouble("Evaluation_DistanceControl")));
                    obd.initiativeText.setText(starutil.getStr(oBD_Driving_Evaluation.optDouble("Evaluation_InitiativeSafe")));

                    JSONObject car_Status = obd.obdData.optJSONObject("Car_Status");

                    // A false flag shows the normal label in light grey, and a true flag shows the
                    // abnormal label in #d8b135; the same rule holds for all four status flags.
                    if (!car_Status.optBoolean("EnginStatus")) {
                        obd.engineStatusText.setText("正常");
                        obd.engineStatusText.setTextColor(Color.parseColor("#eeeeee"));
                    } else {
                        obd.engineStatusText.setText("异常");
                        obd.engineStatusText.setTextColor(Color.parseColor("#d8b135"));
                    }

                    if (!car_Status.optBoolean("ElectricStatus")) {
                    	obd.electricStatusText.setText("正常");
                    	obd.electricStatusText.setTextColor(Color.parseColor("#eeeeee"));
                    } else {
                    	obd.electricStatusText.setText("异常");
                    	obd.electricStatusText.setTextColor(Color.parseColor("#d8b135"));
                    }

                    if (!car_Status.optBoolean("OilStatus")) {
                    	obd.oilStatusText.setText("正常");
                    	obd.oilStatusText.setTextColor(Color.parseColor("#eeeeee"));
                    } else {
                    	obd.oilStatusText.setText("异常");
                    	obd.oilStatusText.setTextColor(Color.parseColor("#d8b135"));
                    }

                    if (!car_Status.optBoolean("SafeStatus")) {
                    	obd.safeStatusText.setText("正常");
                    	obd.safeStatusText.setTextColor(Color.parseColor("#eeeeee"));
                    } else {
                    	obd.safeStatusText.setText("异常");
                    	obd.safeStatusText.setTextColor(Color.parseColor("#d8b135"));
                    }

                    obd.locationText.setText("{fa-map-marker} " + car_Status.optString("Text"));
                    // The three switches mirror the StartSwitch, ShockSwitch and MoveSwitch flags,
                    // and a missing flag unchecks its switch.
                    obd.startSwitch.setChecked(car_Status.optBoolean("StartSwitch"));
                    obd.shockSwitch.setChecked(car_Status.optBoolean("ShockSwitch"));
                    obd.moveSwitch.setChecked(car_Status.optBoolean("MoveSwitch"));

                    // The coordinates are kept on the fragment; optDouble yields NaN when a field
                    // is missing.
                    obd.latitude = car_Status.optDouble("Latitude");
                    obd.longitude = car_Status.optDouble("Longitude");
                }
            }
        }

        @Override
        public void onCallback(Object result) {
            showResult((ReturnValue) result);
        }
    }
