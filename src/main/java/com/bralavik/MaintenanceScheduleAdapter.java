/*
 * Lists the maintenance schedule as a vertical timeline drawn from the activity's maintenanceItems
 * JSON array, with one row per mileage checkpoint. Each row compares its mileage with the car's
 * mileage to choose a current, past or upcoming style. Each row also hosts a nested grid, whose
 * ManualGridAdapter lists that checkpoint's maintenance items. The click listeners come from the
 * activity and are wired once per inflated row, so all rows share them.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import koc.common.module.Module_GridView;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

class MaintenanceScheduleAdapter extends BaseAdapter
{
    final Activity_Manual manual;

    MaintenanceScheduleAdapter(Activity_Manual manual)
    {
        super();
        this.manual = manual;
    }

    /**
     * Returns null for a position past the end or for an entry that is not a JSON object, because
     * optJSONObject does not throw.
     */
    public JSONObject getJSONItem(int position)
    {
        return manual.maintenanceItems.optJSONObject(position);
    }

    @Override
    public int getCount()
    {
        // A null array counts as an empty list, so the timeline shows no rows until data is set.
        return manual.maintenanceItems == null ? 0 : manual.maintenanceItems.length();
    }

    @Override
    public Object getItem(int position)
    {
        return getJSONItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        JSONObject item = getJSONItem(position);
        // A row with no JSON object is left unbound, and the incoming convertView is returned as
        // it is.
        if (item != null) {
            ScheduleItemHolder holder;
            // Views are looked up and listeners attached only at inflation; a recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                holder = new ScheduleItemHolder(this);

                convertView = LayoutInflater.from(manual.context).inflate(R.layout.main_maintenance_listview_schedulelist, null);
                holder.currentPoint = convertView.findViewById(R.id.ItemCurrentPoint);
                holder.currentPoint.setOnClickListener(manual.mileageClickListener);
                holder.itemList = (Module_GridView) convertView.findViewById(R.id.ItemList);
                holder.itemList.setOnItemClickListener(manual.itemClickListener);
                holder.mileage = (TextView) convertView.findViewById(R.id.ItemMileage);
                holder.current = convertView.findViewById(R.id.ItemCurrent);
                holder.currentMileage = (TextView) convertView.findViewById(R.id.ItemCurrentMileage);
                holder.point = convertView.findViewById(R.id.ItemPoint);
                holder.line = convertView.findViewById(R.id.ItemLine);
                holder.priceTitle = convertView.findViewById(R.id.ItemPriceTitle);
                holder.price = (TextView) convertView.findViewById(R.id.ItemPrice);
                holder.maintenanceGo = (TextView) convertView.findViewById(R.id.ItemMaintenanceGo);
                holder.maintenanceGo.setOnClickListener(manual.tagClickListener);
                convertView.setTag(holder);
            } else {
                holder = (ScheduleItemHolder) convertView.getTag();
            }
            // The price views are hidden on every bind, including on recycled rows.
            holder.priceTitle.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);

            holder.mileage.setText(item.optString("Mileage"));
            // Current wins over the mileage comparison. For example, with carMileage 15000, a row
            // of 10000 takes the past style with a green line, and a row of 20000 takes the
            // upcoming style with a grey line.
            if (item.optBoolean("Current")) {
                // currentIndex changes only when this row is bound, so it holds the position of
                // the last current row actually drawn.
                manual.currentIndex = position;
                holder.current.setVisibility(View.VISIBLE);
                holder.point.setBackgroundResource(R.drawable.main_maintenance_listview_schedulelist_current);
                holder.line.setBackgroundColor(0xffcccccc);
                // A car mileage whose text is "-1" is shown as 0.
                holder.currentMileage.setText(String.valueOf(manual.carMileage).equals("-1") ? "0" : String.valueOf(manual.carMileage));
            } else if (StringUtils.ToInt(item.optString("Mileage")) <= manual.carMileage) {
                holder.current.setVisibility(View.GONE);
                holder.point.setBackgroundResource(R.drawable.main_maintenance_listview_schedulelist_before);
                holder.line.setBackgroundColor(0xff82b437);
            } else {
                holder.current.setVisibility(View.GONE);
                holder.point.setBackgroundResource(R.drawable.main_maintenance_listview_schedulelist_after);
                holder.line.setBackgroundColor(0xffcccccc);
            }

            // The mileage string travels in the button's tag, so a click handler can tell which
            // checkpoint was tapped.
            holder.maintenanceGo.setTag(item.optString("Mileage"));
            // A new grid adapter is built on each bind, so a recycled row always shows the items
            // of the checkpoint it now holds.
            holder.itemList.setAdapter(new ManualGridAdapter(manual, item.optJSONArray("Maintenance_List")));
        }
        return convertView;
    }
}
