// Stand-in for the Baidu navi SDK: the right-hand button panel's touch listener; lets every touch through.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

class R implements View.OnTouchListener {

	R(O panel) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
