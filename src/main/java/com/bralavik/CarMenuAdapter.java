/*
 * Shows the entries of the Data array in the activity's selectedBrand as ListView rows. Each row
 * shows the entry's Name after a caret icon and hides its inner container. A click on a row goes
 * to the activity's makeItemClickListener, with the row position stored as the label tag. Views
 * are reused through a holder kept in each view's tag.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

class CarMenuAdapter extends BaseAdapter {
    final Activity_CarAdd activity;

    CarMenuAdapter(Activity_CarAdd activity) {
        super();
        this.activity = activity;
    }

    public JSONObject getItemData(int position) {
        // The caller must make sure selectedBrand is set; when it is null this throws, unlike
        // getCount.
        return activity.selectedBrand.optJSONArray("Data").optJSONObject(position);
    }


    @Override
    public int getCount() {
        // A null selectedBrand gives zero rows, so the list is empty until a brand is chosen;
        // otherwise the row count is the length of that brand's Data array.
        return activity.selectedBrand == null ? 0 : activity.selectedBrand.optJSONArray("Data").length();
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JSONObject jo = getItemData(position);
        MakeItemHolder holder;

        // A view is inflated only when there is none to reuse. A reused view gets its holder back
        // from its tag, so findViewById runs once per view.
        if (convertView == null) {
            holder = new MakeItemHolder(this);

            convertView = LayoutInflater.from(activity.context).inflate(R.layout.caradd_listview_makelist, null);

            holder.label = (TextView) convertView.findViewById(R.id.ItemName);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ItemList);
            convertView.setTag(holder);

        } else {
            holder = (MakeItemHolder) convertView.getTag();
        }

        // This is reset on every bind, reused views included, so a container made visible for one
        // position does not carry over to another.
        holder.container.setVisibility(View.GONE);
        holder.label.setText("{fa-caret-right} " + jo.optString("Name"));

        // The position is stored as the label tag so makeItemClickListener knows which item was
        // chosen.
        holder.label.setTag(position);
        holder.label.setOnClickListener(activity.makeItemClickListener);

        return convertView;
    }

}
