/*
 * Returns the region chosen in the picker to the caller as an activity result, then closes the
 * picker. Names come from the picker state; ids are looked up in the nested areaData JSON using
 * the current province, city and area indices.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CityConfirmClickListener implements View.OnClickListener {
    final Dialog_City city;

    CityConfirmClickListener(Dialog_City city) {
        this.city = city;
    }

    @Override
    public void onClick(final View v) {
        city.intent = new Intent();
        city.intent.putExtra("Province", city.provinceName);
        city.intent.putExtra("ProvinceID",
                city.areaData.optJSONObject(city.provinceIndex).optInt("ID"));
        city.intent.putExtra("City", city.cityName);
        // areaData nests provinces, each with a Data array of cities, and each city has a Data
        // array of areas, so the indices must match these arrays.
        city.intent.putExtra("CityID", city.areaData.optJSONObject(city.provinceIndex)
                .optJSONArray("Data").optJSONObject(city.cityIndex).optInt("ID"));
        city.intent.putExtra("County", city.areaName);
        city.intent.putExtra("CountyID", city.areaData.optJSONObject(city.provinceIndex)
                .optJSONArray("Data").optJSONObject(city.cityIndex).optJSONArray("Data")
                .optJSONObject(city.areaIndex).optInt("ID"));

        city.setResult(Activity.RESULT_OK, city.intent);

        city.finish();
    }
}
