// Stand-in for the Baidu navi SDK's route plan: no route is planned here, so it has no nodes.
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class RoutePlanModel {

	public static ArrayList<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();

	public RoutePlanNode getEndNode() {
		return null;
	}

	public String getNodeName(Context context, RoutePlanNode node, boolean withAddress) {
		return "";
	}

	public ArrayList<RoutePlanNode> getRouteInput() {
		return new ArrayList<RoutePlanNode>();
	}
}
