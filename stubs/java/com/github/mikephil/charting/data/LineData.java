// Stand-in for MPAndroidChart's LineData: the x labels (held by reference) and the line drawn over them.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
	private final List<String> xVals;
	private final LineDataSet dataSet;

	public LineData(List<String> xVals, LineDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	/** Takes in labels and entries added to the lists since. */
	public void notifyDataChanged() {
		dataSet.notifyDataSetChanged();
	}

	public List<String> getXVals() {
		return xVals;
	}

	public LineDataSet getDataSet() {
		return dataSet;
	}
}
