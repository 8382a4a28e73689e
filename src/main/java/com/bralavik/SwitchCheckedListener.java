/*
 * Maps a check change on the StartSwitch, ShockSwitch or MoveSwitch checkbox to
 * fragment.setAlarmSwitch with id 1, 2 or 3, passing the view and its new state. Changes on any
 * other view id are ignored.
 */
package com.bralavik;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Fragment_Main_OBD fragment;

    SwitchCheckedListener(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (v.getId()) {
            case R.id.obd_in_detection_cb_StartSwitch:
                fragment.setAlarmSwitch(1, v, isChecked);
                break;
            case R.id.obd_in_detection_cb_ShockSwitch:
                fragment.setAlarmSwitch(2, v, isChecked);
                break;
            case R.id.obd_in_detection_cb_MoveSwitch:
                fragment.setAlarmSwitch(3, v, isChecked);
                break;
        }
    }
}
