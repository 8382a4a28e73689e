// Stand-in for the Baidu navi SDK's first-use guide dialog: never shown here.
package com.baidu.navisdk.ui.widget;

public class NewerGuideDialog {

	public void dismiss() {
	}
}
