/*
 * Ends a fault clear whatever its result: hides the header indicator and resets the start button
 * to detection with tag 0, which MenuClickListener reads as starting a check.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

class TroubleClearCallback implements Callback {
	final Activity_OBD activity;
	TroubleClearCallback(Activity_OBD a) {
		activity = a;
	}
	public void resetDetectionButton(ReturnValue rv) {
		activity.header.hideLoading();
		activity.startDetectionText.setText("立即\n检测");
		activity.startDetectionText.setTag(0);
	}
	@Override
	public void onCallback(Object param) {
		resetDetectionButton((ReturnValue)param);
	}
}
