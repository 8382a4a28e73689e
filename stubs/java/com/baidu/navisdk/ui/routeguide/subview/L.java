// Stand-in for the Baidu navi SDK's route-guide overlay view: draws nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

public class L {

	public L(Activity activity, ViewGroup parent, b callback) {
	}

	public void a() {
	}

	public void a(boolean visible) {
	}

	public void b() {
	}

	public void b(boolean dayMode) {
	}

	public void b(int state) {
	}

	public void c() {
	}

	public void f() {
	}

	public void g() {
	}

	public void h() {
	}
}
