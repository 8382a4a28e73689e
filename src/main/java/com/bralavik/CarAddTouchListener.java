/*
 * Lets a finger sliding over the letter index jump the brand list: on each move event it finds the
 * index child under the touch point and selects the brandListView position stored in that child's
 * tag.
 */
package com.bralavik;

import android.view.MotionEvent;
import android.view.View;

import koc.common.utils.StringUtils;

class CarAddTouchListener implements View.OnTouchListener {
	final Activity_CarAdd activity;
	CarAddTouchListener(Activity_CarAdd a) {
		activity = a;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		// Only ACTION_MOVE is handled; down, up and other actions return false and leave the event
		// unconsumed.
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				//滑动的时候，判断当前手指位于字母表的哪个位置
				float y = event.getY();
				float x = event.getX();
				for (int i=0; i<activity.letterLayout.getChildCount(); i++) {
					View line = activity.letterLayout.getChildAt(i);
					if (activity.isTouchInside(line, x, y)) {
						//焦点切换到对应的元素
						activity.brandListView.setSelection(StringUtils.ToInt(activity.letterLayout.getChildAt(i).getTag()));
						result = true;
						break;
					}
				}
				break;
			}
		}
		return result;
	}
}
