package com.bralavik.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.ui.routeguide.BNavigator;

/**
 * 百度导航: the turn-by-turn guidance screen, whose view the navi SDK builds for the route that
 * launchNavigator planned.
 */
public class Activity_BNavigator extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK builds the whole screen, so this activity has no layout file of its own.
		setContentView(BNavigator.getInstance().init(this));
	}
}
