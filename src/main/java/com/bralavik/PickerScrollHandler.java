/*
 * Drives the fling animation one message at a time. Each message advances the scroller and applies
 * the change since the last position to the picker. It then reposts itself until the scroller
 * finishes, and after that ends the scrolling.
 */
package com.bralavik;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {
	final Module_PickerView pickerView;

	PickerScrollHandler(Module_PickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public void handleMessage(Message msg) {
		this.pickerView.scroller.computeScrollOffset();
		int currY = this.pickerView.scroller.getCurrY();
		// The delta is the old position minus the new one, which keeps the sign consistent with
		// the doScroll calls made while dragging.
		int delta = this.pickerView.lastScrollOffset - currY;
		this.pickerView.lastScrollOffset = currY;
		if (delta != 0) {
			this.pickerView.doScroll(delta);
		}
		// Within one pixel of the target the scroller is stopped, so the loop ends instead of
		// waiting for its last frames.
		if (Math.abs(currY - this.pickerView.scroller.getFinalY()) < 1) {
			this.pickerView.scroller.getFinalY();
			this.pickerView.scroller.forceFinished(true);
		}
		if (!this.pickerView.scroller.isFinished()) {
			this.pickerView.scrollHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			this.pickerView.finishScrolling();
		} else {
			this.pickerView.finishScrolling();
		}
	}
}
