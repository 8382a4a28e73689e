// Stand-in for the Baidu navi SDK's route-guide detail view: draws nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

public class u {

	public u(Activity activity, ViewGroup parent, b callback) {
	}

	public void a() {
	}

	public void a(boolean dayMode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void f() {
	}
}
