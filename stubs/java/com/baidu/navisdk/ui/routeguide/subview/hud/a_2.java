// Stand-in for the Baidu navi SDK's head-up display view: draws nothing.
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class a_2 {

	public a_2(Activity activity, ViewGroup parent) {
	}

	public void a() {
	}

	public void a(Bundle data) {
	}

	public void c() {
	}

	public void f() {
	}
}
