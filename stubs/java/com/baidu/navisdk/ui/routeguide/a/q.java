// Stand-in for the Baidu navi SDK: the route-guide background task; does nothing.
package com.baidu.navisdk.ui.routeguide.a;

class q implements Runnable {

	q(RouteGuideViewManager manager) {
	}

	@Override
	public void run() {
	}
}
