// Stand-in for the Baidu navi SDK's navigation history: keeps nothing.
package com.baidu.navisdk.ui.routeguide.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public class ContinueNaviHistoryHelper {

	private static final ContinueNaviHistoryHelper instance = new ContinueNaviHistoryHelper();

	public static ContinueNaviHistoryHelper getInstance(Context context) {
		return instance;
	}

	public void clearAllHistories() {
	}

	public void addHistory(RoutePlanNode node) {
	}
}
