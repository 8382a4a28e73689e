/*
 * List adapter for the consignee screen that reads rows straight from the activity's consignees
 * JSON array and binds each one to a recycled row view. The click listeners are shared objects
 * taken from the activity and are attached once per inflated view. Every bind rewrites the view
 * tags those listeners read: the row position on the select icon and the Consignee_ID on the edit
 * and delete views. The select icon's text, colour and clickability depend on both the activity's
 * selectMode and the row's IsDefault flag.
 */
package com.bralavik;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import org.json.JSONObject;

class ConsigneeListAdapter extends BaseAdapter {
    final Activity_UserConsignee consigneeActivity;

    ConsigneeListAdapter(Activity_UserConsignee activityUserConsignee) {
        this.consigneeActivity = activityUserConsignee;
    }

    /**
     * optJSONObject returns null for an index outside the array.
     */
    public JSONObject getConsignee(int index) {
        return consigneeActivity.consignees.optJSONObject(index);
    }

    @Override
    public int getCount() {
        // The consignees array must be non-null before the list asks for a count, and the count
        // follows whatever array ConsigneeListCallable last stored.
        return consigneeActivity.consignees.length();
    }

    @Override
    public Object getItem(int position) {
        return getConsignee(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View
            convertView, ViewGroup parent) {
        JSONObject item = getConsignee(position);
        final ConsigneeViewHolder holder;
        // A new row is inflated with a null parent and gets a holder stored as its tag. A recycled
        // row reuses that holder, so its listeners are not set again.
        if (convertView == null) {
            holder = new ConsigneeViewHolder(this);
            convertView = LayoutInflater.from(consigneeActivity.context).inflate(R.layout.userconsignee_listview_consigneelist, null);
            holder.selectIcon = (IconTextView) convertView.findViewById(R.id.ItemSelect);
            holder.editView = convertView.findViewById(R.id.ItemEdit);
            holder.deleteView = convertView.findViewById(R.id.ItemDelete);
            holder.defaultView = convertView.findViewById(R.id.ItemDefault);
            holder.selectIcon.setOnClickListener(consigneeActivity.selectListener);
            holder.deleteView.setOnClickListener(consigneeActivity.deleteListener);
            holder.editView.setOnClickListener(consigneeActivity.addListener);
            holder.nameView = (TextView) convertView.findViewById(R.id.ItemName);
            holder.phoneView = (TextView) convertView.findViewById(R.id.ItemPhone);
            holder.addressView = (TextView) convertView.findViewById(R.id.ItemAddress);
            holder.areaView = (TextView) convertView.findViewById(R.id.ItemArea);
            convertView.setTag(holder);
        } else {
            holder = (ConsigneeViewHolder) convertView.getTag();
        }
        holder.nameView.setText(item.optString("Name"));
        holder.phoneView.setText(item.optString("Phone"));
        holder.areaView.setText(item.optString("Province_Name") + " "
                + item.optString("City_Name") + " "
                + item.optString("County_Name"));
        holder.addressView.setText(item.optString("Address"));
        // Tags are rewritten on every bind because a recycled view can move to another position.
        // The select listener reads the position, while the delete and edit views carry the
        // Consignee_ID.
        holder.selectIcon.setTag(position);
        holder.deleteView.setTag(item.optInt("Consignee_ID"));
        holder.editView.setTag(item.optInt("Consignee_ID"));
        // The default address shows its badge and hides delete, so it cannot be deleted from this
        // list.
        if (item.optInt("IsDefault") == 1) {
            holder.defaultView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.defaultView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // Select mode takes priority over the default state: every row offers to use the address
        // and hides delete. Outside select mode the default row's icon is not clickable, and the
        // other rows offer to set themselves as default.
        if (consigneeActivity.selectMode) {
            holder.selectIcon.setClickable(true);
            holder.selectIcon.setText("{fa-angle-double-left} 使用此地址");
            holder.selectIcon.setTextColor(consigneeActivity.activity.getResources().getColor(R.color.ui_red_03));
            holder.deleteView.setVisibility(View.GONE);
        } else if (item.optInt("IsDefault") == 1) {
            holder.selectIcon.setClickable(false);
            holder.selectIcon.setText("{fa-check-circle} 默认地址");
            holder.selectIcon.setTextColor(consigneeActivity.activity.getResources().getColor(R.color.ui_red_03));
        } else {
            holder.selectIcon.setClickable(true);
            holder.selectIcon.setText("{fa-circle-o} 设为默认地址");
            holder.selectIcon.setTextColor(Color.parseColor("#888888"));
        }
        return convertView;
    }
}
