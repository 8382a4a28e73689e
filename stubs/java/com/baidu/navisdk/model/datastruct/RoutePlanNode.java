// Stand-in for the Baidu navi SDK: a point of a planned route.
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {
}
