/*
 * Renders the result of DrivingListCallable: it clears drivingListLayout and, when drivingListJson
 * is set, adds one row per entry of its aaData array. A date header goes before each run of
 * consecutive records sharing a start date, so records must arrive sorted by start time for each
 * date to get a single header. Each row gets a click listener that opens its trip.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rebuilds the driving list on the UI thread from activity.drivingListJson.
 */
class DrivingListCallback implements Callback {
	final Activity_OBD activity;
	DrivingListCallback(Activity_OBD a) {
		activity = a;
	}
	public void renderDrivingList(ReturnValue rv) {
		// Hidden before the null check, so the indicator clears even when no result came back.
		activity.hideLoading();
		if (rv != null) {
			activity.drivingListLayout.removeAllViews();
			// After an error response, drivingListJson still holds the last successful data, or
			// null, so the list is rebuilt from that.
			if (activity.drivingListJson != null) {
				JSONArray ja = activity.drivingListJson.optJSONArray("aaData");
				String date = "";
				for (int i = 0;i < ja.length(); i++) {
					JSONObject jo = ja.optJSONObject(i);
					// This and the 11–16 slices below assume a timestamp laid out like yyyy-MM-dd
					// HH:mm:ss: characters 0–9 are the date, 11–15 the hours and minutes; a
					// shorter string throws.
					String newdate = jo.optString("Start_Time").toString().substring(0, 10);
					if(!date.equals(newdate)) {
						activity.drivingItemView = View.inflate(activity.activity, R.layout.main_obd_in_earnings_temp_drivinglist_title, null);
						((TextView)activity.drivingItemView.findViewById(R.id.obd_drivingList_date)).setText(newdate);
						activity.drivingListLayout.addView(activity.drivingItemView);
						date = newdate;
					}
					activity.drivingItemView = View.inflate(activity.activity, R.layout.main_obd_in_earnings_temp_drivinglist_item, null);
					// The row root carries the StatisticsID tag, while the click listener below is
					// attached to its obd_driving_item child.
					activity.drivingItemView.setTag(jo.opt("StatisticsID"));
					TextView drivingList_item_time = (TextView)activity.drivingItemView.findViewById(R.id.drivingList_item_time);
					TextView drivingList_item_Mileage = (TextView)activity.drivingItemView.findViewById(R.id.drivingList_item_Mileage);
					TextView drivingList_item_Average_Speed = (TextView)activity.drivingItemView.findViewById(R.id.drivingList_item_Average_Speed);
					TextView drivingList_item_Fuel = (TextView)activity.drivingItemView.findViewById(R.id.drivingList_item_Fuel);
					String startTime = jo.optString("Start_Time");
					String endTime = jo.optString("End_Time");
					// For example, start and end times ending in 08:15:00 and 09:02:00 show as "
					// 08:15-09:02".
					drivingList_item_time.setText("  "+startTime.substring(11, 16)+"-"+endTime.substring(11, 16));
					// optDouble gives NaN for a missing key, which appears as "NaNkm".
					drivingList_item_Mileage.setText( jo.optDouble("Mileage")+"km");
					drivingList_item_Average_Speed.setText( jo.optDouble("Average_Speed")+"km");
					drivingList_item_Fuel.setText( jo.optDouble("Fuel")+"L");
					activity.drivingListLayout.addView(activity.drivingItemView);
					// One listener per row; each keeps this callback to reach the activity.
					activity.drivingItemView.findViewById(R.id.obd_driving_item).setOnClickListener(new DrivingItemClickListener(this));					
				}
			}
		}		
	}
	@Override
	public void onCallback(Object param) {
		renderDrivingList((ReturnValue)param);
	}
}
