// Stand-in for the Baidu navi SDK: the route-guide side view listener.
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.ui.routeguide.subview.c$b;

class i implements c$b {

	i(RouteGuideViewManager manager) {
	}
}
