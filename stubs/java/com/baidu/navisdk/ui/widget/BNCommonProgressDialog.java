// Stand-in for the Baidu navi SDK's progress dialog: a plain dialog; its message is not drawn.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;

public class BNCommonProgressDialog extends Dialog {

	public BNCommonProgressDialog(Activity activity) {
		super(activity);
	}

	public BNCommonProgressDialog setMessage(String message) {
		return this;
	}
}
