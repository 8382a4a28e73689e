/*
 * List adapter that renders the garage activity's cars JSON array, one row per element, and reuses
 * row views through CarViewHolder tags. Each row gets the brand image, the name, the description
 * and the icons. Its buttons store either the list position or the car's Car_ID, so the activity's
 * shared click listeners can find the car. The label and clickability of the select button depend
 * on the activity's selectMode and on whether the row is the current default car (CarInfo.carId).
 */
package com.bralavik;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;

class GarageCarAdapter extends BaseAdapter {

    final Activity_Garage activity;

    GarageCarAdapter(Activity_Garage activity) {
        this.activity = activity;
    }

    /**
     * Returns null for a position outside the array, because optJSONObject does not throw.
     */
    public JSONObject getCarItem(int position) {
        return this.activity.cars.optJSONObject(position);
    }

    @Override
    public int getCount() {
        // The count is read live from activity.cars, so it follows any change to that array.
        return this.activity.cars.length();
    }

    @Override
    public Object getItem(int position) {
        return getCarItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a different car once the array
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = getCarItem(position);
        CarViewHolder viewHolder;
        // Listeners are attached only when a row is first inflated; a recycled row only gets new
        // tags and new content.
        if (convertView == null) {
            viewHolder = new CarViewHolder(this);
            convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.garage_listview_carlist, null);
            viewHolder.brandImage = (ImageView) convertView.findViewById(R.id.ItemBrand);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.ItemName);
            viewHolder.mileageText = (TextView) convertView.findViewById(R.id.ItemMileage);
            viewHolder.certificationIcon = convertView.findViewById(R.id.ItemIconCertification);
            viewHolder.obdIcon = convertView.findViewById(R.id.ItemIconOBD);
            viewHolder.handbookIcon = convertView.findViewById(R.id.ItemHandbook);
            viewHolder.selectButton = (IconTextView) convertView.findViewById(R.id.ItemSelect);
            viewHolder.manualButton = convertView.findViewById(R.id.ItemManual);
            viewHolder.deleteButton = convertView.findViewById(R.id.ItemDelete);
            // The select and manual buttons share one listener, so that listener has to tell them
            // apart by view id.
            viewHolder.selectButton.setOnClickListener(this.activity.selectClickListener);
            viewHolder.manualButton.setOnClickListener(this.activity.selectClickListener);
            viewHolder.handbookIcon.setOnClickListener(this.activity.manualClickListener);
            viewHolder.deleteButton.setOnClickListener(this.activity.deleteClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarViewHolder) convertView.getTag();
        }
        IntentHelper.displayImage(false, item.optString("Brand_Photo"), viewHolder.brandImage, -1, -1, true);
        // The select and manual tags hold the list position, while the handbook and delete tags
        // hold the Car_ID; each listener must read its tag in the right way.
        viewHolder.selectButton.setTag(position);
        viewHolder.manualButton.setTag(position);
        viewHolder.handbookIcon.setTag(item.optInt("Car_ID"));
        viewHolder.deleteButton.setTag(item.optInt("Car_ID"));
        viewHolder.nameText.setText(item.optString("Brand_Name") + " " + item.optString("Line_Name") + " " + item.optString("License"));
        viewHolder.mileageText.setText(IntentHelper.formatCarDescription("", "", "", item.optString("Model_Name"), item.optString("ProductionYear"), item.optString("Displacement"), item.optString("Turbocharge"), item.optString("Structure"), item.optString("Gearbox")));
        // The OBD icon shows only when OBD_Code is non-empty; a missing key also gives an empty
        // string from optString.
        viewHolder.obdIcon.setVisibility(item.optString("OBD_Code").equals("") ? View.GONE : View.VISIBLE);
        viewHolder.certificationIcon.setVisibility(View.GONE);
        // The current default car hides its delete button, so it cannot be removed from this list;
        // optInt gives 0 when Car_ID is missing.
        if (CarInfo.carId == item.optInt("Car_ID")) {
            viewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        // selectMode takes precedence: every row, the default car included, gets a clickable
        // select label and a visible manual button.
        if (this.activity.selectMode) {
            viewHolder.selectButton.setClickable(true);
            viewHolder.selectButton.setText("{fa-angle-double-left} 选择此车辆");
            viewHolder.selectButton.setTextColor(this.activity.activity.getResources().getColor(R.color.ui_red_03));
            viewHolder.manualButton.setVisibility(View.VISIBLE);
        } else if ((CarInfo.carId == item.optInt("Car_ID"))) {
            viewHolder.selectButton.setClickable(false);
            viewHolder.selectButton.setText("{fa-check-circle} 默认车辆");
            viewHolder.selectButton.setTextColor(this.activity.activity.getResources().getColor(R.color.ui_red_03));
        } else {
            viewHolder.selectButton.setClickable(true);
            viewHolder.selectButton.setText("{fa-circle-o} 设为默认车辆");
            viewHolder.selectButton.setTextColor(Color.parseColor("#555555"));
        }
        return convertView;
    }
}
