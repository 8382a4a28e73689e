// Stand-in for the Baidu navi SDK: the route-guide settings (all off).
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {

	public static int pRGLocateMode;
	public static boolean pRGNetRefreshEnable;
	public static boolean pRGRoadConditionEnable;
}
