// Stand-in for the Baidu navi SDK's resource helper: answers from the app's own resources.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class JarUtils {

	public static Resources getResources() {
		return ActivityThread.currentApplication().getResources();
	}

	public static View inflate(Activity activity, int layoutId, ViewGroup root) {
		return LayoutInflater.from(activity).inflate(layoutId, root);
	}
}
