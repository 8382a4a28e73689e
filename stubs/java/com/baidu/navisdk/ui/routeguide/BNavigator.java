// Stand-in for the Baidu navi SDK's navigator: builds the route-guide view and passes day/night changes to it.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.ui.routeguide.a.RouteGuideViewManager;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

// No anonymous classes here: BNavigator$4 is a class of its own in this package.
public class BNavigator extends BNSubject {

	private static final BNavigator instance = new BNavigator();

	private BNavigator() {
		addObserver(new BNavigator$4(this));
	}

	public static BNavigator getInstance() {
		return instance;
	}

	// Returns the view the activity shows: the map with the route-guide views over it.
	public View init(Activity activity) {
		FrameLayout container = new FrameLayout(activity);
		MapGLSurfaceView mapView = new MapGLSurfaceView(activity);
		container.addView(mapView);
		RouteGuideViewManager.getInstance().initViews(activity, container, mapView, null);
		return container;
	}

	public void updateCompassLocation(Context context) {
	}

	static void access$1100(BNavigator navigator, boolean dayMode) {
		RouteGuideViewManager.getInstance().setDayMode(dayMode);
	}
}
