// Stand-in for the Baidu navi SDK: the route-guide views' callback to the navigator.
package com.baidu.navisdk.ui.routeguide.subview;

public interface b {

	void onExitDialogTimeOut();

	void onExitDialogConfirm();

	void onMenuSelectedRoutePlan();

	void onMenuSelectedRouteDetail();
}
