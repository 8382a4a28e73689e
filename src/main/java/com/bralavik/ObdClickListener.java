/*
 * Routes taps on the three OBD detection switches to Activity_OBD.toggleDetectionSwitch, passing a
 * code of 1, 2 or 3 with the button and its checked state.
 */
package com.bralavik;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 监听开关
 */
class ObdClickListener implements View.OnClickListener
{
    final Activity_OBD activity;

    ObdClickListener(Activity_OBD activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        CompoundButton state = (CompoundButton) view;
        state.setChecked(state.isChecked());
        // The tapped view must be a CompoundButton because of the cast above; ids other than the
        // three switches are ignored.
        switch (view.getId()) {
            case R.id.obd_in_detection_cb_StartSwitch:
                activity.toggleDetectionSwitch(1, state, state.isChecked());
                break;
            case R.id.obd_in_detection_cb_ShockSwitch:
                activity.toggleDetectionSwitch(2, state, state.isChecked());
                break;
            case R.id.obd_in_detection_cb_MoveSwitch:
                activity.toggleDetectionSwitch(3, state, state.isChecked());
                break;
        }
    }
}
