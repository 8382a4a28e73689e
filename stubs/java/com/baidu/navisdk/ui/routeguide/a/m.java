// Stand-in for the Baidu navi SDK: the exit dialog's second button listener.
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.ui.widget.BNDialog;

class m implements BNDialog.OnNaviClickListener {

	m(RouteGuideViewManager manager) {
	}
}
