/*
 * Adapts the fragment's maintenanceItems array into the schedule list, one row per mileage
 * milestone. Each row shows the milestone mileage, a timeline point and line colored by comparison
 * with CarInfo.mileage, and a nested MaintenanceGridAdapter for that milestone's Maintenance_List.
 * Rows are reused through MaintenanceItemHolder, and the fragment's shared click listeners are
 * wired once, at inflation.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavik.utils.CarInfo;

import koc.common.module.Module_GridView;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class MaintenanceTabListAdapter extends BaseAdapter {
	Fragment_Main_Maintenance maintenance;
	
	MaintenanceTabListAdapter(Fragment_Main_Maintenance maintenance) {
		this.maintenance = maintenance;
	}
	
    /**
     * optJSONObject gives null for an index out of range or a non-object element, and getView then
     * leaves the row alone.
     */
    public JSONObject getRecord(int position) {
        return maintenance.maintenanceItems.optJSONObject(position);
    }

    @Override
    public int getCount() {
        // maintenanceItems stays null until the first successful load, so until then the list
        // counts as empty.
        return maintenance.maintenanceItems == null ? 0 : maintenance.maintenanceItems.length();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject record = getRecord(position);
        // A null record skips all binding and returns convertView as it was given.
        if (record != null) {
            MaintenanceItemHolder holder;
            // Listeners are set only on inflation, because they are fragment-owned and stay valid
            // when the row is recycled for another position.
            if (convertView == null) {
                holder = new MaintenanceItemHolder(this);
                convertView = LayoutInflater.from(maintenance.context).inflate(R.layout.main_maintenance_listview_schedulelist, null);
                holder.currentPoint = convertView.findViewById(R.id.ItemCurrentPoint);
                holder.currentPoint.setOnClickListener(maintenance.mileageClickListener);
                holder.list = (Module_GridView) convertView.findViewById(R.id.ItemList);
                holder.list.setOnItemClickListener(maintenance.itemClickListener);
                holder.mileage = (TextView) convertView.findViewById(R.id.ItemMileage);
                holder.current = convertView.findViewById(R.id.ItemCurrent);
                holder.currentMileage = (TextView) convertView.findViewById(R.id.ItemCurrentMileage);
                holder.point = convertView.findViewById(R.id.ItemPoint);
                holder.line = convertView.findViewById(R.id.ItemLine);
                holder.priceTitle = convertView.findViewById(R.id.ItemPriceTitle);
                holder.price = (TextView) convertView.findViewById(R.id.ItemPrice);
                holder.goButton = (TextView) convertView.findViewById(R.id.ItemMaintenanceGo);
                holder.goButton.setOnClickListener(maintenance.bookClickListener);
                convertView.setTag(holder);
            } else {
                holder = (MaintenanceItemHolder) convertView.getTag();
            }
            // The price widgets are hidden on every bind, so a recycled row never shows them.
            holder.priceTitle.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.mileage.setText(record.optString("Mileage"));
            if (record.optBoolean("Current")) {
            	// Binding a Current row also writes selectedIndex, on top of the loader's scan.
            	maintenance.selectedIndex = position;
                holder.current.setVisibility(View.VISIBLE);
                holder.point.setBackgroundResource(R.drawable.main_maintenance_listview_schedulelist_current);
                holder.line.setBackgroundColor(0xffcccccc);
                // A car mileage of -1 is shown as 0; any other value is printed as it is.
                holder.currentMileage.setText(String.valueOf(CarInfo.mileage).equals("-1")?"0":String.valueOf(CarInfo.mileage));
            } else {
                // A non-current milestone at or below the car's mileage is drawn as passed, with a
                // green line, and a later one as upcoming, with a grey line. Example: with mileage
                // 12000, the 10000 row is passed and the 15000 row is upcoming.
                if (StringUtils.ToInt(record.optString("Mileage")) <= CarInfo.mileage) {
                    holder.current.setVisibility(View.GONE);
                    holder.point.setBackgroundResource(R.drawable.main_maintenance_listview_schedulelist_before);
                    holder.line.setBackgroundColor(0xff82b437);
                } else {
                    holder.current.setVisibility(View.GONE);
                    holder.point.setBackgroundResource(R.drawable.main_maintenance_listview_schedulelist_after);
                    holder.line.setBackgroundColor(0xffcccccc);
                }
            }
            // The tag carries the milestone mileage to MaintenanceBookClickListener, which parses
            // it back to an int.
            holder.goButton.setTag(record.optString("Mileage"));
            holder.list.setAdapter(new MaintenanceGridAdapter(maintenance, record.optJSONArray("Maintenance_List")));
        }
        return convertView;
    }
}
