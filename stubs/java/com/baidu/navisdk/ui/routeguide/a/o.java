// Stand-in for the Baidu navi SDK: the exit confirm dialog's first button listener.
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.ui.widget.BNDialog;

class o implements BNDialog.OnNaviClickListener {

	o(RouteGuideViewManager manager) {
	}
}
