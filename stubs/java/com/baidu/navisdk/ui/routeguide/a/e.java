// Stand-in for the Baidu navi SDK: the task run after route guidance starts; does nothing.
package com.baidu.navisdk.ui.routeguide.a;

class e implements Runnable {

	e(RouteGuideViewManager manager) {
	}

	@Override
	public void run() {
	}
}
