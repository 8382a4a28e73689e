// Stand-in for the Baidu navi SDK: the tip dialog's button listener.
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.ui.widget.BNDialog;

class k implements BNDialog.OnNaviClickListener {

	k(RouteGuideViewManager manager) {
	}
}
