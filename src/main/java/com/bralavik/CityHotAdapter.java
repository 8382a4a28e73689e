/*
 * Adapts activity.cities, a JSON array of city objects, into grid cells that show each city's name
 * and carry its City_ID for the shared city change click listener.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

class CityHotAdapter extends BaseAdapter {
final Activity_City activity;
	CityHotAdapter(Activity_City city) {
		this.activity=city;
	}
	
	public JSONObject getCityJson(int position) {
		return activity.cities.optJSONObject(position);
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the grid can render before any cities are loaded.
		return activity.cities==null?0:activity.cities.length();
	}

	@Override
	public Object getItem(int position) {
		return getCityJson(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject cityJson = getCityJson(position);
		CityHotViewHolder holder=null;
		// The cell and its holder are inflated only when no recycled view is given; recycled cells
		// reuse the holder stored in their tag.
		if(convertView==null)
		{
			holder =new CityHotViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.city_gridview_header_hotlist, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.ItemName);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CityHotViewHolder) convertView.getTag();
		}
		holder.nameText.setText(cityJson.optString("City_Name"));
		holder.nameText.setTag(cityJson.optInt("City_ID"));
		// The tag and the listener are reset on every bind because a recycled cell may have
		// belonged to another city.
		holder.nameText.setOnClickListener(activity.cityChangeClickListener);
		return convertView;
	}
}
