/*
 * Feeds a list view from the activity's letters array, one row per letter entry. Each row shows
 * the entry's "Letter" and rebuilds one clickable text view for each city in its "Data" array, and
 * the activity's city-change listener handles those clicks. The adapter keeps no data of its own,
 * so the activity must call notifyDataSetChanged after it replaces letters.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per entry of letters: the letter, then its cities. A city's tag is its City_ID, for
 * the change listener.
 */
class CityListAdapter extends BaseAdapter {
	final Activity_City activity;
	CityListAdapter(Activity_City city) {
		this.activity=city;
	}

	public JSONObject getLetterJson(int position) {
		return activity.letters.optJSONObject(position);
	}

	@Override
	public int getCount() {
		// A null letters array, as before loading ends, gives an empty list instead of a crash.
		return activity.letters==null?0:activity.letters.length();
	}

	@Override
	public Object getItem(int position) {
		return getLetterJson(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject letter = getLetterJson(position);
		if(convertView==null)
		{
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.city_listview_list, null);
		}
		((TextView) convertView.findViewById(R.id.ItemLetter)).setText(letter.optString("Letter"));
		LinearLayout cityList = (LinearLayout) convertView.findViewById(R.id.ItemList);
		// A recycled row still holds the previous letter's cities, so they are removed before this
		// letter's cities are added.
		cityList.removeAllViews();
		JSONArray cities = letter.optJSONArray("Data");
		// A letter with no "Data" array gets an empty city list.
		for(int i=0;cities!=null&&i<cities.length();i++)
		{
			JSONObject city = cities.optJSONObject(i);
			TextView nameText = new TextView(activity.context);
			nameText.setPadding(20, 20, 20, 20);
			nameText.setText(city.optString("City_Name"));
			nameText.setTag(city.optInt("City_ID"));
			nameText.setOnClickListener(activity.cityChangeClickListener);
			cityList.addView(nameText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return convertView;
	}
}
