// Stand-in for the Baidu navi SDK: the route-guide refresh task; does nothing.
package com.baidu.navisdk.ui.routeguide.a;

class p implements Runnable {

	p(RouteGuideViewManager manager) {
	}

	@Override
	public void run() {
	}
}
