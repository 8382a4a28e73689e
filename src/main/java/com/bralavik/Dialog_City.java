/*
 * Lets the user pick a province, city and district from three wheel pickers filled from the
 * bundled Area.json asset. The asset is an array of provinces; each has a Name and a Data array of
 * cities, and each city has a Name and a Data array of districts. onCreate fills only the province
 * wheel and gives each wheel's change listener this activity and the wheel below it. getCityNames
 * and getAreaNames turn a chosen name into the names of the next level and share the index fields
 * with those listeners.
 */
package com.bralavik;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import com.bralavik.utils.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**城市选择对话框 Class*/
public class Dialog_City extends BaseActivity {

	/**省级*/
	String[] provinces;

	/**市级*/
	String[] cities;

	/**区县级*/
	String[] areas;

	/**城市数据*/
	JSONArray areaData;

	/**
	 * Selected position in each wheel. The lookups clamp cityIndex and areaIndex to the last entry
	 * of the new list.
	 */
	int provinceIndex = 0;
	int cityIndex = 0;
	int areaIndex = 0;

	String provinceName;
	String cityName;
	String areaName;

	private View.OnClickListener confirmListener;
	{
		confirmListener = new CityConfirmClickListener(this);
	}

	/**
	 * Get Area <arr> By Province && City
	 * 根据省级/市级信息获取下一级区县信息
	 * @param province
	 * @param city
	 * @return
	 */
	String[] getAreaNames(String province, String city) {
		// Names match without regard to case, and the first matching province and city win. If
		// either name is not found, the method returns null and areas keeps its earlier value.
		for (int provinceIdx = 0; provinceIdx < areaData.length(); provinceIdx++) {
			JSONObject provinceData = areaData.optJSONObject(provinceIdx);
			if(provinceData.optString("Name").equalsIgnoreCase(province)) {
				JSONArray cityArray = provinceData.optJSONArray("Data");
				for (int cityIdx = 0; cityIdx < cityArray.length(); cityIdx++) {
					JSONObject cityData = cityArray.optJSONObject(cityIdx);
					if(cityData.optString("Name").equalsIgnoreCase(city)) {
						JSONArray areaArray = cityData.optJSONArray("Data");
						areas = new String[areaArray.length()];
						for (int areaIdx = 0; areaIdx < areaArray.length(); areaIdx++) {
							areas[areaIdx] = areaArray.optJSONObject(areaIdx).optString("Name");
						}

						// For example, areaIndex 5 with three districts becomes 2. A city with no
						// districts sets it to -1.
						if(areaIndex >= areaArray.length()) areaIndex = areaArray.length() - 1;

						return areas;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Get City <arr> By Province
	 * 根据省级信息获取下一级市级信息
	 * @param province
	 * @return
	 */
	String[] getCityNames(String province) {
		// Same matching rules as getAreaNames. On a miss it returns null and cities keeps its
		// earlier value.
		for (int provinceIdx = 0; provinceIdx < areaData.length(); provinceIdx++) {
			JSONObject provinceData = areaData.optJSONObject(provinceIdx);
			if(provinceData.optString("Name").equalsIgnoreCase(province)) {
				JSONArray cityArray = provinceData.optJSONArray("Data");
				cities = new String[cityArray.length()];
				for (int cityIdx = 0; cityIdx < cityArray.length(); cityIdx++) {
					cities[cityIdx] = cityArray.optJSONObject(cityIdx).optString("Name");
				}

				// For example, cityIndex 4 in a province of two cities becomes 1.
				if(cityIndex >= cityArray.length()) cityIndex = cityArray.length() - 1;

				return cities;
			}
		}
		return null;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_city);

		initViews();

		findViewById(R.id.relMain).setOnClickListener(backClickListener);
		findViewById(R.id.txtCancel).setOnClickListener(backClickListener);
		findViewById(R.id.txtEnter).setOnClickListener(confirmListener);

		Module_PickerView mpvProvince = ((Module_PickerView) findViewById(R.id.mpvProvince));
		Module_PickerView mpvCity = ((Module_PickerView) findViewById(R.id.mpvCity));
		Module_PickerView mpvArea = ((Module_PickerView) findViewById(R.id.mpvArea));

		mpvProvince.setVisibleItems(7);
		mpvCity.setVisibleItems(7);
		mpvArea.setVisibleItems(7);

		// An empty array means a failed read still gives a list of zero length rather than null.
		areaData = new JSONArray();

		StringBuilder areaStr = new StringBuilder();
		try {
			AssetManager asset = context.getAssets();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(asset.open("Area.json")));
			String line;
			// Lines are joined with no separator, which JSON parsing does not need.
			while ((line = reader.readLine()) != null) {
				areaStr.append(line);
			}
			reader.close();

			areaData = new JSONArray(areaStr.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// On failure only a toast is shown, and the activity stays open with an empty province
		// wheel.
		if(areaData == null || areaData.length() ==0) {
			CommonUtils.showToask(context, "读取地区信息失败");
		}

		provinces = new String[areaData.length()];

		for(int i = 0; i < areaData.length(); i++) {
			provinces[i] = areaData.optJSONObject(i).optString("Name");
		}

		ArrayWheelAdapter<String> pAdapter = new ArrayWheelAdapter<String>(provinces);

		mpvProvince.setAdapter(pAdapter);

		// Each listener is given the wheel below it, which chains province to city to district.
		mpvProvince.addChangeListener(new CityProvinceListener(this, mpvCity));

		mpvCity.addChangeListener(new CityCityListener(this, mpvArea));

		mpvArea.addChangeListener(new CityDistrictListener(this));

		// Each is null when its extra is absent.
		provinceName = getIntent().getStringExtra("Province");
		cityName = getIntent().getStringExtra("City");
		areaName = getIntent().getStringExtra("Area");

		// provinceIndex is still 0 here, so the first province is selected.
		mpvProvince.setCurrentItem(provinceIndex);
	}

}
