// Stand-in for the Baidu navi SDK: the route-guide UI task; does nothing.
package com.baidu.navisdk.ui.routeguide.a;

class f implements Runnable {

	f(RouteGuideViewManager manager) {
	}

	@Override
	public void run() {
	}
}
