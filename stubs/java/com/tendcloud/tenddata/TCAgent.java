// Stand-in for TalkingData's TCAgent (analytics): records the page and activity events it is given.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCAgent {
	/** "pageStart <page>", "pageEnd <page>", "resume <Activity>", "pause <Activity>", in order */
	public static final List<String> events = new CopyOnWriteArrayList<String>();

	public static void onPageStart(Context context, String page) {
		events.add("pageStart " + page);
	}

	public static void onPageEnd(Context context, String page) {
		events.add("pageEnd " + page);
	}

	public static void onResume(Activity activity) {
		events.add("resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		events.add("pause " + activity.getClass().getSimpleName());
	}
}
