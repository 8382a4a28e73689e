// Stand-in for the Baidu navi SDK: the route-guide handler; handles no message.
package com.baidu.navisdk.ui.routeguide.a;

import android.os.Handler;
import android.os.Looper;

class j extends Handler {

	j(RouteGuideViewManager manager) {
		super(Looper.getMainLooper());
	}
}
