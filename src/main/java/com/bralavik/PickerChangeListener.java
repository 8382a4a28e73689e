/*
 * Callback that receives the picker and its previous and new values when the picked value changes.
 */
package com.bralavik;

public interface PickerChangeListener {
	public void onValueChanged(Module_PickerView picker, int oldVal, int newVal);
}
