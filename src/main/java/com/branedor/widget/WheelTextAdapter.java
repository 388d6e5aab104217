package com.branedor.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Base of the wheel adapters: the items' texts, each shown in a TextView that configureTextView
 * styles.
 */
public abstract class WheelTextAdapter {

	final Context context;
	/**
	 * In scaled pixels, the unit TextView.setTextSize takes by default.
	 */
	private int textSize = 18;

	WheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected void configureTextView(TextView textView) {
		textView.setTextSize(textSize);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		// Padding is in pixels.
		textView.setPadding(0, 6, 0, 6);
	}

	/** the view of item index; an index outside the items gives an empty row of the same height */
	TextView getItem(int index) {
		TextView textView = new TextView(context);
		configureTextView(textView);
		// Indexes out of range come from the neighbours shown around the first and last items, -2
		// and -1 around item 0.
		textView.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		return textView;
	}
}
