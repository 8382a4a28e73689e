// Stand-in for the Baidu navi SDK's simple guide data: there is no guidance here, so it is empty.
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class RGSimpleGuideModel {

	public static Bundle sSimpleGuideBundle = new Bundle();

	private static final RGSimpleGuideModel instance = new RGSimpleGuideModel();

	public static RGSimpleGuideModel getInstance() {
		return instance;
	}

	public Bundle getData(int type, int totalDist, int remainDist) {
		return new Bundle();
	}

	public Bundle getDataFromRouteResult(int guideOffsets, int routeIndex, String md5, int startX, int startY) {
		return new Bundle();
	}
}
