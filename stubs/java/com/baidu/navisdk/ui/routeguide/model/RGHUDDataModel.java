// Stand-in for the Baidu navi SDK's head-up display data: there is no guidance here, so it is empty.
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class RGHUDDataModel {

	private static final RGHUDDataModel instance = new RGHUDDataModel();

	public static RGHUDDataModel getInstance() {
		return instance;
	}

	public Bundle getData() {
		return new Bundle();
	}
}
