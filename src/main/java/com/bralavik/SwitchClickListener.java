/*
 * Uses the same id mapping as SwitchCheckedListener but is driven by clicks. It treats the clicked
 * view as a CompoundButton and passes the checked state, which a CompoundButton has already
 * toggled when its click listener runs, to fragment.setAlarmSwitch with id 1, 2 or 3.
 */
package com.bralavik;

import android.view.View;
import android.widget.CompoundButton;

class SwitchClickListener implements View.OnClickListener {
    final Fragment_Main_OBD fragment;

    SwitchClickListener(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CompoundButton checkBox = (CompoundButton) v;
        checkBox.setChecked(checkBox.isChecked());

        switch (v.getId()) {
            case R.id.obd_in_detection_cb_StartSwitch:
                fragment.setAlarmSwitch(1, checkBox, checkBox.isChecked());
                break;
            case R.id.obd_in_detection_cb_ShockSwitch:
                fragment.setAlarmSwitch(2, checkBox, checkBox.isChecked());
                break;
            case R.id.obd_in_detection_cb_MoveSwitch:
                fragment.setAlarmSwitch(3, checkBox, checkBox.isChecked());
                break;
        }
    }
}
