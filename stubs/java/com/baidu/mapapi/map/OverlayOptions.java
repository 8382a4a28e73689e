// Stand-in for the Baidu map SDK: the description the map builds an overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay build();
}
