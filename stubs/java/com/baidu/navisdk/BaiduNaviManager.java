// Stand-in for the Baidu navi SDK's manager: the engine starts at once, and a navigation hands its points to the listener.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	private static final BaiduNaviManager instance = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void initEngine(Activity activity, String sdcardPath,
			BNaviEngineManager.NaviEngineInitListener initListener, LBSAuthManagerListener authListener) {
		initListener.engineInitStart();
		initListener.engineInitSuccess();
		authListener.onAuthResult(0, "");
	}

	// The bundle carries the two points as given: start_lon, start_lat, end_lon, end_lat.
	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int preference,
			boolean realNavi, int strategy, OnStartNavigationListener listener) {
		// Preference, realNavi and strategy are ignored in this stub; Baidu's navigator uses them.
		Bundle configParams = new Bundle();
		configParams.putDouble("start_lon", start.longitude);
		configParams.putDouble("start_lat", start.latitude);
		configParams.putDouble("end_lon", end.longitude);
		configParams.putDouble("end_lat", end.latitude);
		listener.onJumpToNavigator(configParams);
	}

	public void dismissWaitProgressDialog() {
	}
}
