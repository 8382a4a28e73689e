// Stand-in for LeanCloud push's PushService: records the channels subscribed and the activities they open.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushService {
	public static volatile Class<? extends Activity> defaultPushCallback;
	/** channel to the activity its notifications open */
	public static final Map<String, Class<? extends Activity>> subscriptions = new ConcurrentHashMap<String, Class<? extends Activity>>();

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		defaultPushCallback = cls;
	}

	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		subscriptions.put(channel, cls);
	}
}
