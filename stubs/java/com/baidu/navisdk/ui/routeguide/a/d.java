// Stand-in for the Baidu navi SDK: the route-guide map touch listener; lets every touch through.
package com.baidu.navisdk.ui.routeguide.a;

import android.view.MotionEvent;
import android.view.View;

class d implements View.OnTouchListener {

	d(RouteGuideViewManager manager) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
