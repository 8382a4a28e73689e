// Stand-in for the Baidu navi SDK: the language of distance units (a class of its own, named as its callers name it).
package com.baidu.navisdk.util.logic;

public enum RoutePlanUtil$UnitLangEnum {
	ZH
}
