// Stand-in for the Baidu navi SDK's route-guide traffic view: draws nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.ViewGroup;

public class i {

	public i(Context context, ViewGroup parent, b callback) {
	}

	public void a() {
	}

	public void a(boolean refresh) {
	}

	public void a(int interval) {
	}

	public void b() {
	}

	public void b(boolean enabled) {
	}

	public void c() {
	}

	public void c(boolean enabled) {
	}

	public void d(boolean visible) {
	}

	public void e(boolean dayMode) {
	}

	public void f() {
	}

	public void f(boolean enabled) {
	}
}
