// Stand-in for Testin's TestinAgent (crash reports): records the set-up it is given.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {
	public static volatile boolean initialized;
	public static volatile String userInfo;
	public static volatile boolean localDebug;

	public static void init(Context context) {
		initialized = true;
	}

	public static void setUserInfo(String info) {
		userInfo = info;
	}

	public static void setLocalDebug(boolean debug) {
		localDebug = debug;
	}
}
