// Stand-in for the Baidu navi SDK: the route-guide countdown task; does nothing.
package com.baidu.navisdk.ui.routeguide.a;

class h implements Runnable {

	h(RouteGuideViewManager manager) {
	}

	@Override
	public void run() {
	}
}
