/*
 * Fills the inner grid of one maintenance schedule row from that row's Maintenance_List array,
 * showing each entry's name and icon. Cells are reused through a MaintenanceGridHolder stored as
 * the view tag, so view lookups run only when a cell is first inflated.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavik.utils.IntentHelper;

import org.json.JSONArray;
import org.json.JSONObject;

    public class MaintenanceGridAdapter extends BaseAdapter {
        private JSONArray items;
        Fragment_Main_Maintenance maintenance;

        public MaintenanceGridAdapter(Fragment_Main_Maintenance maintenance, JSONArray items) {
        	this.maintenance = maintenance;
            this.items = items;
        }

        /**
         * Returns the entry at position, or null when the index is out of range or the element is
         * not an object, because getJSONObject throws and the exception is swallowed.
         */
        public JSONObject getEntry(int position) {
            JSONObject m = null;
            try {
                m = items.getJSONObject(position);
            } catch (Exception e) {
            }
            return m;
        }

        @Override
        public int getCount() {
            return items.length();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject item = getEntry(position);
            MaintenanceGridHolder holder;
            // A null convertView means there is no recycled cell, so a new one is inflated and its
            // holder attached; otherwise the holder kept in the tag is reused.
            if (convertView == null) {
                holder = new MaintenanceGridHolder(this);
                convertView = LayoutInflater.from(maintenance.context).inflate(R.layout.main_maintenance_gridview_schedulelist_item,
                        null);
                holder.picture = (ImageView) convertView.findViewById(R.id.imgItemPic);
                holder.name = (TextView) convertView.findViewById(R.id.txtItemName);
                convertView.setTag(holder);
            } else {
                holder = (MaintenanceGridHolder) convertView.getTag();
            }
            holder.name.setText(item.optString("Maintenance_Name"));
            IntentHelper.displayImage(false, item.optString("Icon"), holder.picture, -1, -1, true);
            return convertView;
        }
    }
