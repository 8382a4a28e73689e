// Stand-in for the Baidu navi SDK: the exit dialog's first button listener.
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.ui.widget.BNDialog;

class l implements BNDialog.OnNaviClickListener {

	l(RouteGuideViewManager manager) {
	}
}
