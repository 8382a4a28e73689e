// Stand-in for MPAndroidChart's AxisBase: an axis with its grid colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
	private int gridColor = Color.GRAY;

	public void setGridColor(int color) {
		gridColor = color;
	}

	public int getGridColor() {
		return gridColor;
	}
}
