// Stand-in for the Baidu navi SDK: the right-hand button panel's click listener; does nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class P implements View.OnClickListener {

	P(O panel) {
	}

	@Override
	public void onClick(View v) {
	}
}
