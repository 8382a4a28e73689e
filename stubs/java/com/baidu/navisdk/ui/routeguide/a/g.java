// Stand-in for the Baidu navi SDK: the route-guide delayed task; does nothing.
package com.baidu.navisdk.ui.routeguide.a;

class g implements Runnable {

	g(RouteGuideViewManager manager) {
	}

	@Override
	public void run() {
	}
}
