// Stand-in for the Baidu navi SDK: the side view's listener type.
package com.baidu.navisdk.ui.routeguide.subview;

public interface c$b {
}
