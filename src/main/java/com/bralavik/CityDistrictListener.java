/*
 * Keeps the selected area index and name in the picker state in step with the area wheel.
 */
package com.bralavik;

class CityDistrictListener implements PickerChangeListener {
    final Dialog_City city;

    CityDistrictListener(Dialog_City city) {
        this.city = city;
    }

    @Override
    public void onValueChanged(final Module_PickerView pickView, int oldValue, int newValue) {
        city.areaIndex = newValue;
        city.areaName = city.areas[city.areaIndex];
    }

}
