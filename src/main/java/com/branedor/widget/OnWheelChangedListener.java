package com.branedor.widget;

/**
 * Told by a WheelView each time its current item changes.
 */
public interface OnWheelChangedListener {

	/**
	 * Both values are item indexes, and the listener is called only when they differ.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
