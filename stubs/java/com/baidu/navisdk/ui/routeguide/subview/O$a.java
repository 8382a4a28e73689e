// Stand-in for the Baidu navi SDK: the right-hand button panel's listener type.
package com.baidu.navisdk.ui.routeguide.subview;

public interface O$a {
}
