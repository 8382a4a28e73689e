/*
 * Handles the result of an alarm-switch request: on an error response it shows the server message
 * as a toast and flips the switch back to the state it had before the change.
 */
package com.bralavik;

import android.widget.CompoundButton;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

class AlarmSwitchCallback implements Callback {
	final Activity_OBD activity;
	final CompoundButton button;
	/**
	 * The state the switch was changed to, so !checked is the state to restore; CompoundButton
	 * also calls its change listener, if any, for this setChecked.
	 */
	final boolean checked;
	AlarmSwitchCallback(Activity_OBD a, CompoundButton btn, boolean flag) {
		activity = a;
		button = btn;
		checked = flag;
	}
	public void onSwitchResult(ReturnValue rv) {
		if (rv.HasError) {
			CommonUtils.showToask(activity.activity, rv.Message);
			//恢复开关状态
			button.setChecked(!checked);
		}
	}
	@Override
	public void onCallback(Object param) {
		onSwitchResult((ReturnValue)param);
	}
}
