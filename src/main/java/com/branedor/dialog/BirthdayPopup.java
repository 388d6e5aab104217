/*
 * Shows a popup with year, month and day wheels for picking a date, and keeps the result in
 * selectedDate as year-month-day text. The constructor parses the starting date into wheel indices
 * and sets up the month and year wheels. It then calls updateDayWheel, which rebuilds the day
 * adapter to the length of the chosen month, clamps the day and rewrites selectedDate. The shared
 * change listener repeats that call on each wheel move, and BirthdaySubmitListener copies
 * selectedDate into the target view. Cancel only dismisses the popup.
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

public class BirthdayPopup extends PopupWindow implements View.OnClickListener {
	/**
	 * Replaced by a new adapter on each updateDayWheel call, because the month length can change.
	 */
	private DateWheelAdapter dayAdapter;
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
	 * Fallback positions, used only if selectedDate cannot be split below. Year index 80 is the
	 * current year minus 20, and month index 5 with day index 14 is June 15.
	 */
	private int yearIndex = 80;
	private int monthIndex = 5;
	private int dayIndex = 14;
	/**
	 * Package-visible so BirthdayChangeListener can hand these wheels back to updateDayWheel.
	 */
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	/**
	 * Written by updateDayWheel as the year, a two-digit month and a two-digit day joined by
	 * hyphens, and read by the submit listener.
	 */
	String selectedDate;
	private String[] dateLabels;
	private DateWheelAdapter monthAdapter;
	private DateWheelAdapter yearAdapter;

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            父窗口
	 * @param target
	 *            目标TextView
	 */
	public BirthdayPopup(Activity parent, View target) {
		super(parent);
		this.activity = parent;
		// Starting date. The constructor derives the wheel indices from it, and updateDayWheel
		// later rebuilds it from the wheels.
		selectedDate = "1995-06-06";
		LayoutInflater inflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.birthday_dialog, null);
		flipper = new ViewFlipper(parent);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flipper.setLayoutParams(lp);

		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);

		submitButton = (Button) contentView.findViewById(R.id.submit);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		submitButton.setOnClickListener(new BirthdaySubmitListener(this, target));
		cancelButton.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		BirthdayChangeListener changeListener = new BirthdayChangeListener(this);

		int currentYear = calendar.get(Calendar.YEAR);
		// With the literal set above, this branch runs. The year index is 100 - (currentYear -
		// year), so in 2024 the year 1995 gives 100 - 29 = 71. Month 06 and day 06 give indices 5
		// and 5 because the wheels are zero-based.
		if (selectedDate != null && selectedDate.contains("-")) {
			String[] dateItems = selectedDate.split("-");
			yearIndex = 100- (currentYear - Integer.parseInt(dateItems[0]));
			monthIndex = Integer.parseInt(dateItems[1])-1;
			dayIndex = Integer.parseInt(dateItems[2])-1;
		}
		// Must be loaded before the first updateDayWheel call, which uses entry 2 for the day
		// wheel; entries 0 and 1 label the year and the month.
		dateLabels = activity.getResources().getStringArray(R.array.date);
		// Months run from 1 to 12, so index i shows month i+1, which matches the zero-based
		// Calendar.MONTH that updateDayWheel sets from the index.
		monthAdapter = new DateWheelAdapter(parent, 1, 12, 5);
		monthAdapter.setTextType(dateLabels[1]);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthIndex);
		monthWheel.addChangingListener(changeListener);
		// Years span currentYear-100 to currentYear+100, 201 items, so index 100 is the current
		// year.
		yearAdapter = new DateWheelAdapter(parent, currentYear - 100,
				currentYear + 100, 80);
		yearAdapter.setTextType(dateLabels[0]);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearIndex);
		yearWheel.addChangingListener(changeListener);
		// The first call installs a day adapter sized to the chosen month so dayIndex can be
		// applied to it; the second call clamps that day and rebuilds selectedDate from it.
		updateDayWheel(yearWheel, monthWheel, dayWheel);
		
		dayWheel.setCurrentItem(dayIndex);
		updateDayWheel(yearWheel, monthWheel, dayWheel);
		// The day listener is attached last, after the day wheel's setup moves.
		dayWheel.addChangingListener(changeListener);

		flipper.addView(contentView);
		/** 设置自动翻页时间 */
		flipper.setFlipInterval(6000000);
		setContentView(flipper);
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
		super.showAtLocation(parent, gravity, x, y);
		// 开始自动翻页
		flipper.startFlipping();
	}

	/**
	 * 根据当前选中的年、月，更新日期范围
	 */
	final void updateDayWheel(WheelView yearWheel, WheelView monthWheel,
			WheelView dayWheel) {

		// Starts from today and is changed only by the set calls below, so only the chosen year
		// and month count.
		Calendar calendar = Calendar.getInstance();
		// 先定位到月初，避免切换年、月时日期溢出到下个月
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int currentYear = calendar.get(Calendar.YEAR);
		// The calendar is moved to the chosen year, the current year minus 100 plus the index. For
		// example, index 71 in 2024 gives 1995.
		calendar.set(Calendar.YEAR, currentYear - 100 + yearWheel.getCurrentItem());
		// The month index is used directly because Calendar months are zero-based, like the wheel.
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

		// Days in the chosen month, e.g. 29 for February 2024 and 28 for February 2023.
		int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The last argument is 0 here because the calendar day was set to 1.
		dayAdapter = new DateWheelAdapter(activity, 1, maximum,
				calendar.get(Calendar.DAY_OF_MONTH)-1);
		dayAdapter.setTextType(dateLabels[2]);
		dayWheel.setViewAdapter(dayAdapter);
		// Keeps the previous day but caps it at the new maximum. Day 31 (index 30) switched to
		// April gives min(30, 31) = 30, which is index 29.
		int curDay = Math.min(maximum, dayWheel.getCurrentItem() + 1);
		dayWheel.setCurrentItem(curDay - 1, true);

		// The year comes from the calendar; the month and day come from the wheels, with the day
		// read again after the clamp. Single digits get a leading zero, so June 6 gives "06" and
		// "06".
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		String month = String.valueOf(monthWheel.getCurrentItem() + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		String day = String.valueOf(dayWheel.getCurrentItem() + 1);
		if (day.length() == 1) {
			day = "0" + day;
		}
		selectedDate = year + "-" + month + "-" + day;
	}

	/**
	 * 日期选择器的数据适配者
	 * 
	 * 
	 */
	private class DateWheelAdapter extends NumericWheelAdapter {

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
		public DateWheelAdapter(Context context, int minValue, int maxValue,
				int currentIndex) {
			// Text size 24 is set for every wheel built with this adapter class.
			super(context, minValue, maxValue);
			this.selectedIndex = currentIndex;
			setTextSize(24);
		}

		@Override
		protected void configureTextView(TextView textView) {
			super.configureTextView(textView);
			textView.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Records the last queried index, then returns the base adapter's text.
			this.currentIndex = index;

			return super.getItemText(index);
		}
	}

	/**
	 * Cancel closes the popup and leaves selectedDate and the target view as they are.
	 */
	@Override
	public void onClick(View v) {
		// 取消选择事件
		this.dismiss();

	}
}
