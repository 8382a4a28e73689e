/*
 * Filters the city list by the search box text when search is tapped. It hides the keyboard, then
 * builds a copy of allLetters that keeps only the matching cities in each letter group. It points
 * letters at the result and rebuilds the letter index.
 */
package com.bralavik;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONArray;
import org.json.JSONObject;

class CitySearchClickListener implements View.OnClickListener
{	
	final Activity_City activity;
	CitySearchClickListener(Activity_City city){this.activity=city;}
	@Override
	public void onClick(View v) {
		activity.header.searchInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.header.searchInput.getWindowToken(), 0);
		String keyword=activity.header.searchInput.getText().toString();
		// An empty keyword restores the full, unfiltered groups.
		if(keyword.equalsIgnoreCase(""))
		{
			activity.letters=activity.allLetters;
			activity.cityAdapter.notifyDataSetChanged();
		}else
		{
			JSONArray newCities=new JSONArray();
			for(int i=0;i<activity.allLetters.length();i++)
			{
				JSONObject newCity=new JSONObject();
				JSONObject city=activity.allLetters.optJSONObject(i);
				JSONArray cities=city.optJSONArray("Data");
				JSONArray newData=new JSONArray();
				for(int j=0;j<cities.length();j++)
				{
					JSONObject cc=cities.optJSONObject(j);
					// Matching is a case-sensitive substring test, so the keyword "an" matches any
					// name that contains "an".
					if(cc.optString("City_Name").indexOf(keyword)>=0)
					{
						newData.put(cc);
					}
				}
				// Letter groups left with no matches are dropped, so the index shows only letters
				// that still have cities.
				if(newData.length()>0)
				{
					try {
						newCity.put("Letter", city.optString("Letter"));
						newCity.put("Data", newData);
						newCities.put(newCity);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			activity.letters=newCities;
			activity.cityAdapter.notifyDataSetChanged();
		}
		activity.buildLetterIndex();
	}
}
