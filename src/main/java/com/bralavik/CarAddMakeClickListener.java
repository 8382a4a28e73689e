/*
 * Expands or collapses the list of lines under a tapped make. The view's tag is the make's index
 * into the selected brand's Data array. On the first tap it builds one row per entry of that
 * make's own Data array and caches the container in makesByBrand. Every later tap only flips the
 * container's visibility.
 */
package com.bralavik;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import koc.common.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class CarAddMakeClickListener implements View.OnClickListener {
	final Activity_CarAdd activity;

	CarAddMakeClickListener(Activity_CarAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int makeIndex = StringUtils.ToInt(v.getTag());
		JSONArray makes = activity.selectedBrand.optJSONArray("Data")
				.optJSONObject(makeIndex).optJSONArray("Data");
		LinearLayout makeList = activity.makesByBrand.get(makeIndex);
		// build the sub list on first expand, then just toggle it
		if (makeList == null) {
			makeList = (LinearLayout) ((View) v.getParent())
					.findViewById(R.id.ItemList);
			// Clears whatever the container already holds so the rows are not added on top of
			// existing children.
			makeList.removeAllViews();
			for (int i = 0; i < makes.length(); i++) {
				JSONObject child = makes.optJSONObject(i);
				View lineObj = View.inflate(activity.context,
						R.layout.caradd_temp_linelist, null);
				View lineTitle = lineObj.findViewById(R.id.ItemTitle);
				// Each row title carries the line's numeric ID as its tag, for
				// activity.lineClickListener to read.
				lineTitle.setTag(child.optInt("ID"));
				lineTitle.setOnClickListener(activity.lineClickListener);
				TextView label = (TextView) lineTitle
						.findViewById(R.id.ItemName);
				label.setText("{fa-angle-right} " + child.optString("Name"));
				makeList.addView(lineObj);
			}
			activity.makesByBrand.put(makeIndex, makeList);
		}
		// Toggles between VISIBLE and GONE, so the first tap shows the freshly built list only if
		// the container starts out hidden in its layout.
		makeList.setVisibility(makeList.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);

	}
}
