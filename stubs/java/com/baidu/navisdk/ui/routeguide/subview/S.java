// Stand-in for the Baidu navi SDK: the right-hand button panel's handler; handles no message.
package com.baidu.navisdk.ui.routeguide.subview;

import android.os.Handler;
import android.os.Looper;

class S extends Handler {

	S(O panel) {
		super(Looper.getMainLooper());
	}
}
