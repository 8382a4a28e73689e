/*
 * Contract a wheel reads its items from: the item count, the item text by index, and the label
 * width.
 */
package com.bralavik;

public interface WheelAdapter {
	public int getItemCount();

	public String getItem(int index);

	public int getLabelLength();
}
