/*
 * Adapts an array to WheelAdapter: the count is the array length, each item is the element's
 * toString text, and the label length is the value passed in, or NO_LABEL (-1) when omitted.
 */
package com.bralavik;

public class ArrayWheelAdapter<T> implements WheelAdapter {
	public static final int NO_LABEL = -1;

	private T[] items;
	private int labelLength;

	public ArrayWheelAdapter(T[] items) {
		this(items, NO_LABEL);
	}

	public ArrayWheelAdapter(T[] items, int labelLength) {
		this.items = items;
		this.labelLength = labelLength;
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		// An index outside the array, including a negative one, yields null instead of throwing.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		} else {
			return null;
		}
	}

	@Override
	public int getLabelLength() {
		return labelLength;
	}
}
