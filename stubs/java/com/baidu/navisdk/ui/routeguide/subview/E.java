// Stand-in for the Baidu navi SDK's route-guide panel: draws nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class E {

	public E(Activity activity, ViewGroup parent, b callback) {
	}

	public void a(boolean dayMode) {
	}

	public void a(int index) {
	}

	public void a(Bundle data) {
	}

	public void b() {
	}

	public void b(Bundle data) {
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
