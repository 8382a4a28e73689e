/*
 * Adapts the merchandise array held in Activity_MaintenanceAdd.maintenanceList to a list view,
 * reading the array fresh on every call so replacing it and notifying the adapter is enough to
 * refresh. Each row shows the item's photo, name, a line of quantity and price pairs, and a check
 * mark on the item whose ID matches currentItem's Default_Merchandise_ID.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class MerchandiseListAdapter extends BaseAdapter {
	
	final Activity_MaintenanceAdd owner;
	
	MerchandiseListAdapter(Activity_MaintenanceAdd owner)
	{
		this.owner = owner;
	}

    public JSONObject getMerchandise(int position) {
        // optJSONObject returns null for a position outside the array or a non-object entry.
        return owner.maintenanceList.optJSONObject(position);
    }

    @Override
    public int getCount() {
        // A null array, as left by a load whose response lacked data, counts as an empty list.
        return owner.maintenanceList == null ? 0
                : owner.maintenanceList.length();
    }

    @Override
    public Object getItem(int position) {
        return getMerchandise(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable IDs, so the position serves as the ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MerchandiseViewHolder viewHolder;
        JSONObject merchandise = getMerchandise(position);
        // New rows are inflated once and their child views cached in a MerchandiseViewHolder
        // stored as the tag; recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new MerchandiseViewHolder(this);
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.maintenanceadd_in_merchandise_listview_merchandiselist, null);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ItemLinear);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ItemIcon);
            viewHolder.stockView = (TextView) convertView.findViewById(R.id.ItemStock);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.ItemName);
            viewHolder.checkView = (IconTextView)convertView.findViewById(R.id.txtItemCheck);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MerchandiseViewHolder) convertView.getTag();
        }
        
        IntentHelper.displayImage(false, merchandise.optString("Photo"),
        		viewHolder.icon, CityManager.screenWidth, -1,true);
        
        viewHolder.nameView.setText(merchandise.optString("Merchandise_Name"));
        
        JSONArray stocks=merchandise.optJSONArray("Stock");
        String value="";
        for(int i=0;i<stocks.length();i++){
        	JSONObject stock=stocks.optJSONObject(i);
        	value+=(i==0 ? "" : " ")+stock.optString("Quantity")+merchandise.optString("Unit")+": \uffe5"+new DecimalFormat("0.00").format(stock.optDouble("Price"));
        }
        viewHolder.stockView.setText(value);
        // If both IDs are absent, optInt gives 0 for each and the mark shows.
        viewHolder.checkView.setVisibility(merchandise.optInt("Merchandise_ID")!=owner.currentItem.optInt("Default_Merchandise_ID")?View.GONE:View.VISIBLE);
        return convertView;
    }
}
