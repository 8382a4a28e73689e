// Stand-in for LeanCloud's AVOSCloud (SDK set-up): keeps the application context and keys it is given.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
	public static Context applicationContext;
	public static String applicationId;
	public static String clientKey;

	public static void initialize(Context context, String appId, String appKey) {
		applicationContext = context.getApplicationContext();
		applicationId = appId;
		clientKey = appKey;
	}
}
