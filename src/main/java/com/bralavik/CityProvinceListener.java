/*
 * Handles a province change in the region picker. It records the province, resets city and area to
 * the first entries, and refills the city wheel with that province's cities.
 */
package com.bralavik;

class CityProvinceListener implements PickerChangeListener {
    final Dialog_City city;
    final Module_PickerView pickerView;

    CityProvinceListener(Dialog_City city, Module_PickerView first) {
        this.city = city;
        this.pickerView = first;
    }

    @Override
    public void onValueChanged(final Module_PickerView pickView, int oldValue, int newValue) {
        city.provinceIndex = newValue;
        city.cityIndex = 0;
        city.areaIndex = 0;

        city.provinceName = city.provinces[city.provinceIndex];

        String[] cityNames = city.getCityNames(city.provinceName);
        pickerView.setAdapter(new ArrayWheelAdapter<String>(cityNames));
        pickerView.setCurrentItem(0);
    }

}
