/*
 * Shows a popup with two number wheels for choosing an age range, and keeps the two chosen ages as
 * decimal strings in startYear and endYear. Both wheels share one change listener, which calls
 * updateYearRange so the strings follow the wheel positions. AgeRangeSubmitListener later reads
 * those strings and writes them into the target view. The constructor must assign the labels,
 * wheels and adapters before its final updateYearRange call, which replaces the starting string
 * values. Cancel only dismisses the popup.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.branedor.mfriends.R;
import com.branedor.widget.NumericWheelAdapter;
import com.branedor.widget.WheelView;

import java.util.Calendar;

public class AgeRangePopup extends PopupWindow implements View.OnClickListener {

	/**
	 * 内容视图
	 */
	private View contentView;
	/**
	 * 视图翻转器
	 */
	private ViewFlipper flipper;
	private Button submitButton;
	private Button cancelButton;
	private Activity activity;
	/**
	 * Starting wheel positions. With the 51 values from currentYear-50 to currentYear, index 15
	 * means age 35 and index 30 means age 20.
	 */
	private int startYearIndex = 15;
	private int endYearIndex = 30;
	/**
	 * These wheels are package-visible so AgeRangeChangeListener can pass them back into
	 * updateYearRange.
	 */
	WheelView startYearWheel;
	WheelView endYearWheel;
	private AgeWheelAdapter startAdapter;
	private AgeWheelAdapter endAdapter;

	/**
	 * Age as decimal text, derived from startYearWheel by updateYearRange and read by
	 * AgeRangeSubmitListener; endYear below works the same way for the other wheel.
	 */
	String startYear;

	String endYear;

	private String[] ageRangeLabels;

	/**
	 * 构造函数
	 * @param parent
	 *            父窗口
	 * @param target
	 *            显示所选年龄范围的TextView
	 */
	public AgeRangePopup(Activity parent, View target) {

		super(parent);
		this.activity = parent;
		// Both values are overwritten by updateYearRange before the constructor returns.
		startYear = "2012";
		endYear = "2012";

		LayoutInflater inflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.agerange_dialog, null);
		flipper = new ViewFlipper(parent);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flipper.setLayoutParams(lp);

		// Loaded before the adapters because entry 0 labels the start wheel and entry 1 the end
		// wheel, so the array needs at least two entries.
		ageRangeLabels = activity.getResources().getStringArray(R.array.agerange);

		startYearWheel = (WheelView) contentView.findViewById(R.id.yearstart);
		endYearWheel = (WheelView) contentView.findViewById(R.id.yearend);

		submitButton = (Button) contentView.findViewById(R.id.submit);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		// The submit listener gets the target so it can write the range there; cancel goes to
		// onClick below.
		submitButton.setOnClickListener(new AgeRangeSubmitListener(this, target));
		cancelButton.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		AgeRangeChangeListener changeListener = new AgeRangeChangeListener(this);

		int currentYear = calendar.get(Calendar.YEAR);
		// Each wheel spans currentYear-50 to currentYear inclusive, 51 items, so an index maps to
		// age 50 minus the index. The last argument is only stored as selectedIndex.
		startAdapter = new AgeWheelAdapter(parent, currentYear - 50, currentYear, currentYear - 25);
		startAdapter.setTextType(ageRangeLabels[0]);
		// The adapter is attached before setCurrentItem, so the index is set against this
		// adapter's items.
		startYearWheel.setViewAdapter(startAdapter);
		startYearWheel.setCurrentItem(startYearIndex);
		startYearWheel.addChangingListener(changeListener);
		endAdapter = new AgeWheelAdapter(parent, currentYear - 50, currentYear, currentYear - 25);
		endAdapter.setTextType(ageRangeLabels[1]);
		endYearWheel.setViewAdapter(endAdapter);
		endYearWheel.setCurrentItem(endYearIndex);
		endYearWheel.addChangingListener(changeListener);
		// Computes the first strings from the positions just set, giving 35 and 20 with the
		// default indices.
		updateYearRange(startYearWheel, endYearWheel);

		flipper.addView(contentView);
		/** 设置自动翻页时间 */
		flipper.setFlipInterval(6000000);
		// The flipper, not contentView, becomes the popup content, so showAtLocation can start it.
		setContentView(flipper);
		// Full width and content height; focusable so the popup takes input focus while shown.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// 设置透明背景
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		update();
	}

	/**
	 * 显示弹出框并开始自动翻页
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Flipping starts only after the window is on screen.
		super.showAtLocation(parent, gravity, x, y);
		// 开始自动翻页
		flipper.startFlipping();
	}

	/**
	 * 根据两个滚轮的当前位置，更新起止值
	 */
	final void updateYearRange(WheelView startYear,
			WheelView endYear) {

		// The year is read fresh on each call and cancels out of the formula, so the result
		// depends only on the wheel index.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Each value is the age of the year its wheel shows, year - 50 + index: index 15 gives 35
		// and index 30 gives 20.
		this.startYear = String.valueOf(year - (startYear.getCurrentItem() + year - 50));
		this.endYear = String.valueOf(year- (endYear.getCurrentItem() + year - 50));
	}

	/**
	 * 年龄范围选择器的数据适配者
	 * 
	 */
	private class AgeWheelAdapter extends NumericWheelAdapter {

		/**
		 * currentIndex holds the last index passed to getItemText; selectedIndex holds the
		 * constructor's currentIndex argument.
		 */
		int currentIndex;
		int selectedIndex;

		/**
		 * 构建器
		 * 
		 * @param context
		 * @param minValue
		 * @param maxValue
		 * @param currentIndex
		 */
		public AgeWheelAdapter(Context context, int minValue, int maxValue,
				int currentIndex) {
			// Text size 24 is set for every wheel built with this adapter class.
			super(context, minValue, maxValue);
			this.selectedIndex = currentIndex;
			setTextSize(24);
		}

		@Override
		protected void configureTextView(TextView textView) {
			// Base styling runs first, then the typeface is changed to sans-serif.
			super.configureTextView(textView);
			textView.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Records the most recently queried index, then returns the base text unchanged.
			this.currentIndex = index;

			return super.getItemText(index);
		}
	}

	@Override
	public void onClick(View v) {
		// Cancel closes the popup and leaves the target view as it was.
		this.dismiss();

	}

}
