// Stand-in for the Baidu navi SDK's route helper: there is no guidance here, so distances are not written out.
package com.baidu.navisdk.util.logic;

public class RoutePlanUtil {

	public static void formatDistance(int distance, RoutePlanUtil$UnitLangEnum lang, StringBuffer out) {
	}
}
