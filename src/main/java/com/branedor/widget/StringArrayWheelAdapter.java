/*
 * Each wheel item is the array entry at the same index, so the item count is the array's length.
 */
package com.branedor.widget;

import android.content.Context;

/**
 * Wheel adapter over an array of strings.
 */
public class StringArrayWheelAdapter extends WheelTextAdapter {

	private final String[] items;

	public StringArrayWheelAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		// WheelTextAdapter.getItem checks the index first, so it lies within the array.
		return items[index];
	}
}
