// Stand-in for MPAndroidChart's LineDataSet: a line's entries (held by reference), its label and its drawing settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public class LineDataSet {
	private final List<Entry> yVals;
	private final String label;
	private float yMin;
	private float yMax;
	/**
	 * These start at 0 or false here, while MPAndroidChart gives a new data set nonzero defaults,
	 * such as a drawn circle hole.
	 */
	private int color;
	private float lineWidth;
	private int circleColor;
	private float circleSize;
	private boolean drawCircleHole;
	private int valueTextColor;
	private float valueTextSize;
	private ValueFormatter valueFormatter;
	private int fillAlpha;
	private int fillColor;

	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
		notifyDataSetChanged();
	}

	/** Takes in entries added to the list since: recomputes the smallest and largest value. */
	public void notifyDataSetChanged() {
		// With no entries this leaves yMin above yMax, unlike MPAndroidChart, which returns early
		// on an empty list and keeps both at 0.
		yMin = Float.MAX_VALUE;
		yMax = -Float.MAX_VALUE;
		for (Entry e : yVals) {
			yMin = Math.min(yMin, e.getVal());
			yMax = Math.max(yMax, e.getVal());
		}
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	public String getLabel() {
		return label;
	}

	public float getYMin() {
		return yMin;
	}

	public float getYMax() {
		return yMax;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setDrawCircleHole(boolean enabled) {
		drawCircleHole = enabled;
	}

	public boolean isDrawCircleHoleEnabled() {
		return drawCircleHole;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setFillAlpha(int alpha) {
		fillAlpha = alpha;
	}

	public int getFillAlpha() {
		return fillAlpha;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public int getFillColor() {
		return fillColor;
	}
}
