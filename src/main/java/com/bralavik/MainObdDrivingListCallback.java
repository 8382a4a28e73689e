/*
 * Rebuilds the driving-list layout from fragment.drivingData once the list request returns.
 * Records are walked in order, and a date header is inserted whenever the first ten characters of
 * Start_Time differ from the previous record's. Each record becomes a row with its start and end
 * times, mileage, average speed and fuel, and the row is tagged with its StatisticsID. A null
 * result leaves the layout as it is, while a null drivingData leaves it empty.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONObject;

class MainObdDrivingListCallback implements Callback {
    final Fragment_Main_OBD fragment;

    MainObdDrivingListCallback(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback(Object result) {
        renderDrivingList((ReturnValue) result);
    }

    public void renderDrivingList(ReturnValue rv) {
        if (rv != null) {
            // Clearing first keeps rows from an earlier render from piling up under the new ones.
            fragment.drivingListLayout.removeAllViews();

            if (fragment.drivingData != null) {
                JSONArray data = fragment.drivingData.optJSONArray("aaData");

                String tempDate = "";

                for (int i = 0; i < data.length(); i++) {
                    JSONObject jo = data.optJSONObject(i);
                    String date = jo.optString("Start_Time").toString().substring(0, 10);

                    // Grouping follows the server's order: records of one day that are not next to
                    // each other get a second header.
                    if (!tempDate.equals(date)) {
                        tempDate = date;

                        fragment.drivingItemView = View.inflate(fragment.context, R.layout.main_obd_in_earnings_temp_drivinglist_title, null);
                        ((TextView) fragment.drivingItemView.findViewById(R.id.obd_drivingList_date)).setText(date);

                        fragment.drivingListLayout.addView(fragment.drivingItemView);
                    }

                    fragment.drivingItemView = View.inflate(fragment.context, R.layout.main_obd_in_earnings_temp_drivinglist_item, null);

                    fragment.drivingItemView.setTag(jo.opt("StatisticsID"));

                    TextView time = (TextView) fragment.drivingItemView.findViewById(R.id.drivingList_item_time);
                    TextView mileage = (TextView) fragment.drivingItemView.findViewById(R.id.drivingList_item_Mileage);
                    TextView averageSpeed = (TextView) fragment.drivingItemView.findViewById(R.id.drivingList_item_Average_Speed);
                    TextView fuel = (TextView) fragment.drivingItemView.findViewById(R.id.drivingList_item_Fuel);

                    String startTime = jo.optString("Start_Time");
                    String endTime = jo.optString("End_Time");

                    // For times of the form yyyy-MM-dd HH:mm:ss, substring(11, 16) takes the HH:mm
                    // part; a shorter string throws StringIndexOutOfBoundsException.
                    time.setText("  " + startTime.substring(11, 16) + "-" + endTime.substring(11, 16));
                    mileage.setText(jo.optDouble("Mileage") + "km");
                    averageSpeed.setText(jo.optDouble("Average_Speed") + "km");
                    fuel.setText(jo.optDouble("Fuel") + "L");

                    fragment.drivingListLayout.addView(fragment.drivingItemView);

                    fragment.drivingItemView.findViewById(R.id.obd_driving_item).setOnClickListener(new MainObdDrivingItemClickListener(this));
                }

            }
        }
    }
}
