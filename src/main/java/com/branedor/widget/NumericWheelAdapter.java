package com.branedor.widget;

import android.content.Context;

/**
 * Wheel adapter over the numbers min to max, each followed by the label set with setTextType.
 */
public class NumericWheelAdapter extends WheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private String textType = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: min 1 and max 12 give 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		// min 5, index 2 and label "x" give "7x".
		return (minValue + index) + textType;
	}
}
