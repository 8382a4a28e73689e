/*
 * Turns one checkpoint's maintenance list into grid cells, each showing an item's name and its
 * icon loaded through IntentHelper. It holds the JSON array handed over by
 * MaintenanceScheduleAdapter and reuses cells through GridItemHolder.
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

public class ManualGridAdapter extends BaseAdapter
{
    final Activity_Manual manual;
    private JSONArray maintenanceList;

    public ManualGridAdapter(Activity_Manual manual, JSONArray maintenanceList)
    {
        super();
        this.manual = manual;
        this.maintenanceList = maintenanceList;
    }

    /**
     * Any exception from getJSONObject, such as an index past the end or an entry that is not an
     * object, is swallowed and gives null.
     */
    public JSONObject getJSONItem(int position)
    {
        JSONObject item = null;
        try {
            item = maintenanceList.getJSONObject(position);
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public int getCount()
    {
        // The length is read directly, so the array passed to the constructor must not be null.
        return maintenanceList.length();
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

        GridItemHolder holder;
        // Views are inflated and cached only for a fresh cell; a recycled cell takes its holder
        // from the tag.
        if (convertView == null) {
            holder = new GridItemHolder(this);
            convertView = LayoutInflater.from(manual.context).inflate(R.layout.main_maintenance_gridview_schedulelist_item, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.imgItemPic);
            holder.name = (TextView) convertView.findViewById(R.id.txtItemName);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        holder.name.setText(item.optString("Maintenance_Name"));

        IntentHelper.displayImage(false, item.optString("Icon"), holder.picture, -1, -1, true);

        return convertView;
    }
}
