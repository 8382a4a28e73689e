/*
 * Backs the find list with the fragment's dataItems JSON array, one row per object. getView reuses
 * recycled rows through FindItemViewHolder and fills the image and title from the item. It also
 * stores the item's Target and Value as a tag, which the fragment's shared click listener later
 * reads to route the tap.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavik.utils.IntentHelper;

import org.json.JSONObject;

class FindListAdapter extends BaseAdapter {

    final Fragment_Main_Find fragment;

    FindListAdapter(Fragment_Main_Find fragment){ this.fragment = fragment; }

    public JSONObject getFindItem(int position){
        // optJSONObject returns null for an index out of range or for an entry that is not an
        // object.
        return this.fragment.dataItems.optJSONObject(position);
    }

    public int getCount(){
        // A null dataItems gives zero rows.
        return this.fragment.dataItems == null ? 0 : this.fragment.dataItems.length();
    }

    public Object getItem(int position){
        return getFindItem(position);
    }

    public long getItemId(int position){
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        JSONObject findItem = getFindItem(position);
        FindItemViewHolder holder;

        if(convertView == null){
            holder = new FindItemViewHolder(this);

            convertView = LayoutInflater.from(this.fragment.context).inflate(R.layout.main_find_listview, null);

            holder.photoImage = (ImageView)convertView.findViewById(R.id.imgFindPhoto);
            holder.titleText = (TextView)convertView.findViewById(R.id.txtFindTitle);
            holder.contentView = convertView.findViewById(R.id.ItemContent);
            // The click listener is attached once, when the row is inflated; on reuse only the tag
            // changes.
            holder.contentView.setOnClickListener(this.fragment.clickListener);
            convertView.setTag(holder);

        } else {
            holder = (FindItemViewHolder)convertView.getTag();
        }

        // route data to elements
        IntentHelper.displayImage(false, findItem.optString("Image"), holder.photoImage, -1, -1, true);
        holder.titleText.setText(findItem.optString("Title"));
        // Target and Value are stored in this order as a two-string array, the shape
        // FindItemClickListener checks for; missing keys become empty strings.
        holder.contentView.setTag(new String[]{findItem.optString("Target"), findItem.optString("Value")});

        return convertView;
    }
}
