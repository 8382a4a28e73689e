// Stand-in for the Baidu navi SDK's route-guide side view: draws nothing.
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

public class c {

	public c(Context context, ViewGroup parent, b callback) {
	}

	public void a() {
	}

	public void a(Configuration configuration) {
	}

	public void a(c$b listener) {
	}

	public void a(Bundle data) {
	}

	public void b() {
	}

	public void c() {
	}
}
