/*
 * Notified when a picker's scrolling begins and when it ends, each time with the picker as the
 * argument.
 */
package com.bralavik;

public interface PickerScrollListener {
	public void onScrollStarted(Module_PickerView scroll);

	public void onScrollFinished(Module_PickerView scroll);
}
