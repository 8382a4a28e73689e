/*
 * Turns touch gestures into picker scrolling. A touch during a scroll stops it, and a drag scrolls
 * by the finger's movement. A fling starts the picker's scroller and hands the animation to its
 * message loop through setNextMessage.
 */
package com.bralavik;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PickerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final Module_PickerView pickerView;

	PickerGestureListener(Module_PickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		boolean result = false;

		// Stopping both the scroller and the pending messages freezes the wheel where it is; true
		// is returned only when a scroll was cut short.
		if (this.pickerView.isScrolling) {
			this.pickerView.scroller.forceFinished(true);
			this.pickerView.cancelScrollMessages();

			result = true;
		}
		return result;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		this.pickerView.beginScrolling();
		// distanceY is the previous position minus the current one, so it is negated to scroll in
		// the finger's direction.
		this.pickerView.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The fling starts from the absolute offset, which is the item index times the item height
		// plus the partial offset; for example, item 3 at height 40 with offset 10 starts at 130.
		this.pickerView.lastScrollOffset = this.pickerView.currentItem
				* this.pickerView.getItemHeight() + this.pickerView.scrollOffset;

		int maxStart;
		int maxEnd;
		// Cyclic wheels get effectively unbounded limits; otherwise the fling is held between 0
		// and the total height of all items.
		if (this.pickerView.cyclic) {
			maxStart = Integer.MAX_VALUE;
		} else {
			maxStart = this.pickerView.adapter.getItemCount()
					* this.pickerView.getItemHeight();
		}
		if (this.pickerView.cyclic) {
			maxEnd = -maxStart;
		} else {
			maxEnd = 0;
		}
		// Velocity is halved and negated to match the offset direction.
		this.pickerView.scroller.fling(0, this.pickerView.lastScrollOffset, 0, (int) -velocityY / 2,
				0, 0, maxEnd, maxStart);
		this.pickerView.setNextMessage(0);
		return true;

	}
}
