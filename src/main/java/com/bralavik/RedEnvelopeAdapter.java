/*
 * Renders the activity's red-envelope JSON array as list rows showing amount, expiry and type. A
 * row is inflated only when convertView is null, its three TextViews cached in a
 * RedEnvelopeViewHolder set as the view tag; reused rows only rebind text.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.json.JSONObject;

class RedEnvelopeAdapter extends BaseAdapter {
    final Activity_RedEnvelopeList activity;

    RedEnvelopeAdapter(Activity_RedEnvelopeList activity) {
        this.activity = activity;
    }

    public JSONObject getJsonItem(int position) {
        return activity.envelopes.optJSONObject(position);
    }

    @Override
    public int getCount() {
        // A null envelopes array counts as an empty list.
        return activity.envelopes == null ? 0 : activity.envelopes.length();
    }

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }

    @Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject jsonItem = getJsonItem(position);

		RedEnvelopeViewHolder holder = null;
		if (convertView == null) {
			holder = new RedEnvelopeViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(
				R.layout.redenvelopelist_listview_list, null);

            holder.amountView = (TextView) convertView.findViewById(R.id.txtAmount);
            holder.expireView = (TextView) convertView.findViewById(R.id.txtExpireDate);
            holder.typeView = (TextView) convertView.findViewById(R.id.txtTypeText);

			convertView.setTag(holder);
		} else {
			holder = (RedEnvelopeViewHolder) convertView.getTag();
		}
		// Amount always shows two decimals, e.g. 5 becomes "5.00" and 3.5 becomes "3.50".
		holder.amountView.setText((new DecimalFormat("0.00")).format(jsonItem.optDouble("Amount")));
        holder.expireView.setText(
                jsonItem.optString("Expire_Date").equals("") ? "" : "有效期至：" + jsonItem.optString("Expire_Date"));
        // Service_Text is appended in brackets only when present, e.g. type "A" with service "B"
        // shows "A(B)", and without a service just "A".
        holder.typeView.setText(jsonItem.optString("Type_Text") + (jsonItem.optString("Service_Text").equals("") ? "" : "(" + jsonItem.optString("Service_Text") + ")"));
		return convertView;
	}
}
