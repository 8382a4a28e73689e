/*
 * Baidu navigation start callback. When the SDK jumps to the navigator, it opens
 * Activity_BNavigator with the SDK's configuration bundle; the downloader callback does nothing.
 */
package com.bralavik.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager.OnStartNavigationListener;
import com.bralavik.baidu.Activity_BNavigator;

final class NavigationStartListener implements OnStartNavigationListener {
	final Activity activity;

	NavigationStartListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onJumpToNavigator(Bundle configParams) {
		Intent intent = new Intent();
		// CLEAR_TOP closes any activities above an existing Activity_BNavigator in the task,
		// rather than stacking another copy over them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(configParams);
		intent.setClass(activity.getBaseContext(), Activity_BNavigator.class);
		activity.startActivity(intent);
	}

	@Override
	public void onJumpToDownloader() {
	}
}
