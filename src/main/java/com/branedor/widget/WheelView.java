package com.branedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel: the adapter's current item between its neighbours; a vertical drag turns it one item
 * per item height.
 */
public class WheelView extends LinearLayout {

	/** items shown above and below the current one */
	private static final int NEIGHBOURS = 2;

	private WheelTextAdapter adapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * currentItem is kept as it was, not clamped to the new adapter.
	 */
	public void setViewAdapter(WheelTextAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Moves to index, kept inside the adapter, and tells the listeners when it changes. Nothing is
	 * animated.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int old = currentItem;
		// Needs an adapter set first. With 12 items, 15 becomes 11 and -3 becomes 0; an empty
		// adapter gives max(0, -1) = 0.
		currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		showItems();
		// Listeners are told after the rows are redrawn.
		if (old != currentItem) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		// Always five rows, two on each side; rows past the ends are blank, so the current item
		// stays in the middle.
		for (int i = currentItem - NEIGHBOURS; i <= currentItem + NEIGHBOURS; i++) {
			TextView item = adapter.getItem(i);
			if (i != currentItem) {
				item.setAlpha(0.4f);
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The five rows share the height: 250 px gives 50 px per item.
		int itemHeight = getHeight() / (2 * NEIGHBOURS + 1);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && itemHeight > 0) {
			// Dragging up by one item height shows the next item.
			int items = (int) ((lastY - event.getY()) / itemHeight);
			// A 120 px drag up at 50 px per item turns 2 items, and the 20 px left over stays in
			// lastY; the cast rounds toward zero either way.
			if (items != 0) {
				lastY -= items * itemHeight;
				setCurrentItem(currentItem + items);
			}
		}
		// Every event is consumed, so the moves keep arriving after the down.
		return true;
	}
}
