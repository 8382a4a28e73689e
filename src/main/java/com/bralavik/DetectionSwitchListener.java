/*
 * Routes checked-state changes of the three alarm switches to toggleDetectionSwitch with codes 1
 * for start, 2 for shock and 3 for move; other ids are ignored. CompoundButton calls this on any
 * state change, including setChecked from code.
 */
package com.bralavik;

import android.widget.CompoundButton;

class DetectionSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final Activity_OBD activity;
	DetectionSwitchListener(Activity_OBD activity_OBD) {
		activity = activity_OBD;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (button.getId()) {
		case R.id.obd_in_detection_cb_StartSwitch:
			activity.toggleDetectionSwitch(1,button, checked);
			break;
		case R.id.obd_in_detection_cb_ShockSwitch:
			activity.toggleDetectionSwitch(2,button, checked);
			break;
		case R.id.obd_in_detection_cb_MoveSwitch:
			activity.toggleDetectionSwitch(3, button, checked);	
			break;
		default:
			break;	
		}
	}
    
}
