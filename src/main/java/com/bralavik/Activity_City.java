/*
 * Drives a city picker. The current city from CityManager is shown at the top, and tapping that
 * row uses BaseActivity's back listener. The list has a header holding a grid of hot cities, and
 * its main rows come from CityManager.cityJson. A letter index bar is rebuilt from the letters
 * array and hidden while the search box holds text. Data loading runs as a three-part async call,
 * and the search button has its own listener.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.BaseActivity;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_GridView;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_City extends BaseActivity {

	ListView listView;
	LinearLayout letterLayout;
	/**
	 * Taken from the "City" array of CityManager.cityJson in onCreate; all three arrays are nulled
	 * in onDestroy.
	 */
	JSONArray cities = new JSONArray();
	JSONArray allLetters = new JSONArray();
	JSONArray letters = new JSONArray();

	/**
	 * Inclusive bounds test in parent coordinates; edges count as inside.
	 */
	boolean isTouchInside(View view, float x, float y) {
		int left = view.getLeft();
		int top = view.getTop();
		int right = left + view.getMeasuredWidth();
		int bottom = top + view.getMeasuredHeight();

		return y >= top && y <= bottom && x >= left && x <= right;
	}

	private View.OnTouchListener letterTouchListener = new CityIndexTouchListener(this);

	BaseAdapter cityAdapter = new CityListAdapter(this);

	private BaseAdapter hotCityAdapter = new CityHotAdapter(this);

	private void loadData() {
		AsyncTaskUtils.doAsync(new CityLoadPrepare(Activity_City.this),
				new CityLoadTask(this), new CityLoadCallback(this));
	}

	View.OnClickListener cityChangeClickListener = new CityChangeClickListener(this);

	/**
	 * Clears and rebuilds the index on each call. The bar is hidden whenever the search box has
	 * text. Otherwise there is one TextView per entry in letters, all with equal weight so they
	 * share the bar evenly, and each tagged with its index in letters.
	 */
	final void buildLetterIndex() {
		letterLayout.removeAllViews();
		// equalsIgnoreCase("") is only an emptiness check here.
		if (!header.searchInput.getText().toString()
				.equalsIgnoreCase("")) {
			letterLayout.setVisibility(View.GONE);
		} else {
			letterLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < letters.length(); i++) {
				JSONObject letter = letters.optJSONObject(i);

				TextView txtLetter = new TextView(context);
				txtLetter.setText(letter.optString("Letter"));
				txtLetter.setGravity(Gravity.CENTER);
				txtLetter.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 0.1f));
				txtLetter.setTextAppearance(context,
						R.style.Activity_CarAdd_Letter);
				txtLetter.setTag(i);

				letterLayout.addView(txtLetter);
			}
		}
	}

	private View.OnClickListener searchClickListener = new CitySearchClickListener(this);

	/**
	 * 创建activity，即创建界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city);
		initViews();

		findViewById(R.id.linCurrentCity).setOnClickListener(backClickListener);
		((IconTextView) findViewById(R.id.txtCurrentCity)).setText("{fa-map-marker} " + CityManager.cityName);

		listView = (ListView) findViewById(R.id.lvList);
		// This local header shadows BaseActivity's header field, which is why the search button
		// below is reached through this.header.
		View header = LayoutInflater.from(context).inflate(
				R.layout.city_listview_header, null);
		Module_GridView gridView = (Module_GridView) header
				.findViewById(R.id.mgvHotList);
		// The header view is added before setAdapter, which older Android releases require.
		listView.addHeaderView(header);

		letterLayout = (LinearLayout) findViewById(R.id.linLetter);
		letterLayout.setOnTouchListener(letterTouchListener);

		// optJSONArray gives null when cityJson has no "City" array.
		cities = CityManager.cityJson.optJSONArray("City");
		gridView.setAdapter(hotCityAdapter);
		listView.setAdapter(cityAdapter);

		this.header.searchButton.setOnClickListener(searchClickListener);
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The arrays are released only after super.onDestroy has run.
		allLetters = null;
		letters = null;
		cities = null;
	}
}
