// Stand-in for the Baidu navi SDK's route-guide search view: draws nothing and handles no search.
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

public class r {

	public r(Activity activity, ViewGroup parent, b callback) {
	}

	public void a() {
	}

	public void a(Configuration configuration) {
	}

	public boolean a(String type, String param) {
		return false;
	}

	public void a(Bundle data) {
	}

	public void c() {
	}

	public void f() {
	}
}
