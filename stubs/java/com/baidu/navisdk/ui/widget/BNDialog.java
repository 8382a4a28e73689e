// Stand-in for the Baidu navi SDK's dialog: a plain dialog; its texts and buttons are not drawn.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;

public class BNDialog extends Dialog {

	public interface OnNaviClickListener {
	}

	public BNDialog(Activity activity) {
		super(activity);
	}

	public BNDialog enableBackKey(boolean enable) {
		return this;
	}

	public BNDialog setTitleText(String text) {
		return this;
	}

	public BNDialog setContentMessage(String text) {
		return this;
	}

	public BNDialog setFirstBtnText(String text) {
		return this;
	}

	public BNDialog setOnFirstBtnClickListener(OnNaviClickListener listener) {
		return this;
	}

	public BNDialog setSecondBtnText(String text) {
		return this;
	}

	public BNDialog setOnSecondBtnClickListener(OnNaviClickListener listener) {
		return this;
	}
}
