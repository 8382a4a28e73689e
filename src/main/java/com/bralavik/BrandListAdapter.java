/*
 * Feeds the brand list of the car-adding screen from the activity's brands JSON array, one row per
 * brand with its letter, name and icon. Rows reuse inflated views through a RowViewHolder kept in
 * the view tag. A letter header shows only on the first row of a run with the same letter, so the
 * grouping depends on the array's order.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;

class BrandListAdapter extends BaseAdapter {
    final Activity_CarAdd activity;

    BrandListAdapter(Activity_CarAdd activity) {
        this.activity = activity;
    }

    /**
     * Returns null for an out-of-range position, as optJSONObject does.
     */
    public JSONObject getBrand(int position) {
        return activity.brands.optJSONObject(position);
    }

    @Override
    public int getCount() {
        // A null array gives an empty list rather than an exception.
        return activity.brands == null ? 0 : activity.brands.length();
    }

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the array changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // The model is fetched before any view work, and every field below is reset on each call,
        // so a recycled view shows no data left from a previous row.
        JSONObject model = getBrand(position);
        RowViewHolder holder = null;

        if (convertView == null) {
            holder = new RowViewHolder(this);

            convertView = LayoutInflater.from(activity.context)
                    .inflate(R.layout.caradd_listview_brandlist, null);
            holder.itemView = convertView.findViewById(R.id.ItemLetter);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.ItemLetterValue);
            holder.detailText = (TextView) convertView
                    .findViewById(R.id.ItemName);
            holder.iconImage = (ImageView) convertView
                    .findViewById(R.id.ItemIcon);

            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        holder.titleText.setText(model.optString("Letter"));
        holder.detailText.setText(model.optString("Name"));

        // The icon url is the activity's brandPicUrl followed by the row's Icon value.
        IntentHelper.displayImage(true, activity.brandPicUrl + model.optString("Icon"), holder.iconImage, -1,
                -1, false);

        // The letter header is shown only on the first item of each letter group
        if (position > 0
                && (model.optString("Letter").equalsIgnoreCase(getBrand(
                position - 1).optString("Letter")))) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // The visible header view is tagged with the brand name of its first row.
            holder.itemView.setTag(model.optString("Name"));
        }

        return convertView;
    }
}
