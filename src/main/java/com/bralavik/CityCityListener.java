/*
 * Reacts to a change in the city wheel of the region picker. It records the new city, resets the
 * area to the first entry and reloads the area wheel with that city's areas.
 */
package com.bralavik;

class CityCityListener implements PickerChangeListener {
    final Dialog_City city;
    final Module_PickerView pickerView;

    CityCityListener(Dialog_City city, Module_PickerView second) {
        this.city = city;
        this.pickerView = second;
    }

    @Override
    public void onValueChanged(final Module_PickerView pickView, int oldValue, int newValue) {
        city.cityIndex = newValue;
        // The area index resets because the old index may not exist in the new area list.
        city.areaIndex = 0;

        city.cityName = city.cities[city.cityIndex];

        String[] areaNames = city.getAreaNames(city.provinceName, city.cityName);
        pickerView.setAdapter(new ArrayWheelAdapter<String>(areaNames));

        pickerView.setCurrentItem(0);
    }

}
