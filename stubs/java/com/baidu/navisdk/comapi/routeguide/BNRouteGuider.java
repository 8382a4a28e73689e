// Stand-in for the Baidu navi SDK's route guider: there is no guidance engine here, so it does nothing.
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {

	private static final BNRouteGuider instance = new BNRouteGuider();

	public static BNRouteGuider getInstance() {
		return instance;
	}

	public void startRouteGuide() {
	}
}
