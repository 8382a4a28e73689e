/*
 * Presents the integers from minValue to maxValue inclusive as wheel items, optionally formatted
 * with String.format; the defaults are 0 to 9.
 */
package com.bralavik;

public class NumericWheelAdapter implements WheelAdapter {

	public static final int DEFAULT_MAX = 9;

	private static final int DEFAULT_MIN = 0;

	private int minValue;

	private int maxValue;

	private String format;

	public NumericWheelAdapter() {
		this(DEFAULT_MIN, DEFAULT_MAX);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemCount() {
		// The range is inclusive, so 0 to 9 gives 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemCount()) {
			int value = minValue + index;
			// Without a format, plain decimal text is used; for example, index 3 with a min of 5
			// gives "8".
			return format != null ? String.format(format, value) : Integer
					.toString(value);
		}
		return null;
	}

	@Override
	public int getLabelLength() {
		// The width is the digit count of the larger magnitude, plus one for a minus sign when
		// minValue is negative; for example, -12 to 5 gives 2 + 1 = 3.
		int maxLen = Integer.toString(
				Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
		return minValue < 0 ? maxLen + 1 : maxLen;
	}
}
