/*
 * Supplies a grid with the order's maintenance items, read from the "Maintenance" array of the
 * activity's orderJson. Each cell shows an icon, a name, a price and, for non-service items, a
 * total quantity. Cells are recycled through a MaintenanceViewHolder kept in each view's tag.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;

final class MaintenanceListAdapter extends BaseAdapter {
    final Activity_OrderInfo orderInfo;

    MaintenanceListAdapter(Activity_OrderInfo orderInfo) {
        super();
        this.orderInfo = orderInfo;
    }

    /**
     * There is no caching: each lookup re-reads orderJson, so after a reload notifyDataSetChanged
     * shows the new order's items.
     */
    public JSONObject getMaintenance(int position) {
        return orderInfo.orderJson.optJSONArray("Maintenance").optJSONObject(position);
    }

    @Override
    public int getCount() {
        // While orderJson is still null, before the first load, the grid is empty.
        return orderInfo.orderJson == null ? 0 : orderInfo.orderJson.optJSONArray("Maintenance").length();
    }

    @Override
    public Object getItem(int position) {
        return getMaintenance(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = getMaintenance(position);
        MaintenanceViewHolder holder;
        // A new cell is inflated once and its holder is stored as the tag; a recycled cell takes
        // the holder back, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new MaintenanceViewHolder(this);
            convertView = LayoutInflater.from(orderInfo.context).inflate(R.layout.orderinfo_gridview_maintenancelist, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgItemPic);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtItemName);
            holder.countText = (TextView) convertView.findViewById(R.id.txtItemNum);
            holder.priceText = (TextView) convertView.findViewById(R.id.txtItemPrice);
            convertView.setTag(holder);
        } else {
            holder = (MaintenanceViewHolder) convertView.getTag();
        }


        IntentHelper.displayImage(false, item.optString("Icon"), holder.icon, -1, -1, true);
        holder.nameText.setText(item.optString("Maintenance_Name"));
        // A total of zero or below leaves the price blank; otherwise the amount string is shown
        // exactly as received.
        holder.priceText.setText(item.optDouble("Total_Amt") <= 0 ? "" : item.optString("Total_Amt"));
        // Service items hide the count; other items show a quantity summed from their stock
        // entries.
        if (item.optInt("Service") == 1) {
            holder.countText.setVisibility(View.GONE);
        } else {
            JSONArray stocks = item.optJSONArray("Merchandise_Stock");
            int total = 0;
            // The total is the sum of Quantity × Count over all entries; for example, {2,3} and
            // {1,4} give 10. The unit comes from the first entry.
            for (int i = 0; i < stocks.length(); i++) {
                total += stocks.optJSONObject(i).optInt("Quantity") * stocks.optJSONObject(i).optInt("Count");
            }
            holder.countText.setText(total + stocks.optJSONObject(0).optString("Unit"));
        }
        return convertView;
    }

}
