// Stand-in for the Baidu navi SDK's route-guide voice view: says nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class y {

	public y(Activity activity, MapGLSurfaceView mapView, b callback) {
	}

	public void a(String text) {
	}

	public void a(int publicUsed, int totalUsed) {
	}
}
