/*
 * Handles the server reply to an alarm-switch change. On error it shows the reply's message and
 * sets the switch to the opposite of the state that was sent, so the switch goes back to its
 * earlier position. On success nothing changes.
 */
package com.bralavik;

import android.widget.CompoundButton;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class MainObdAlarmSwitchCallback implements Callback {
    final Fragment_Main_OBD fragment;
    final CompoundButton switchView;
    final boolean checked;

    MainObdAlarmSwitchCallback(Fragment_Main_OBD fragment, CompoundButton switchView, boolean checked) {
        this.fragment = fragment;
        this.switchView = switchView;
        this.checked = checked;
    }

    @Override
    public void onCallback(Object result) {
        handleSwitchResult((ReturnValue) result);
    }

    public void handleSwitchResult(ReturnValue rv) {
        if (rv.HasError) {
            CommonUtils.showToask(fragment.context, rv.Message);
            switchView.setChecked(!checked);
        }
    }
}
