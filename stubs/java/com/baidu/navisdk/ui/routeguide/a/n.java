// Stand-in for the Baidu navi SDK: the exit confirm dialog's second button listener.
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.ui.widget.BNDialog;

class n implements BNDialog.OnNaviClickListener {

	n(RouteGuideViewManager manager) {
	}
}
