// Stand-in for the Baidu navi SDK's map controller: there is no map engine here, so it does nothing.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {

	private static final BNMapController instance = new BNMapController();

	public static BNMapController getInstance() {
		return instance;
	}

	public void setStyleMode(int styleMode) {
	}
}
