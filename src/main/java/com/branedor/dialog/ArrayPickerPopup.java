/*
 * Shows a titled single-wheel popup listing the entries of a string-array resource, and lets the
 * user pick one of them. The wheel starts at defaultIndex, and nothing is stored while it turns.
 * ArrayPickerSubmitListener reads the current row's text from adapter at submit time and writes it
 * into the target view. Cancel only dismisses the popup.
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
import com.branedor.widget.StringArrayWheelAdapter;
import com.branedor.widget.WheelView;

public class ArrayPickerPopup extends PopupWindow implements View.OnClickListener {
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
	 * wheel and adapter are package-visible because the submit listener reads the current position
	 * and its text from them.
	 */
	WheelView wheel;
	private TextView titleView;
	private TextView hintView;
	ArrayWheelAdapter adapter;
	private String selectedText;
	/**
	 * Replaced by the constructor argument before use, so the initial 1 never reaches the wheel.
	 */
	private int defaultIndex=1;

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            父窗口
	 * @param target
	 */
	public ArrayPickerPopup(Activity parent, View target, String title,
			int stringListId, int defaultIndex) {
		super(parent);
		this.activity = parent;
		this.defaultIndex = defaultIndex;
		LayoutInflater inflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.array_dialog, null);
		flipper = new ViewFlipper(parent);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flipper.setLayoutParams(lp);

		wheel = (WheelView) contentView.findViewById(R.id.arrayWheel);
		titleView = (TextView) contentView.findViewById(R.id.dialog_text_title);

		submitButton = (Button) contentView.findViewById(R.id.submit);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		titleView.setText(title);
		submitButton.setOnClickListener(new ArrayPickerSubmitListener(this,target));
		cancelButton.setOnClickListener(this);

		ArrayPickerChangeListener changeListener = new ArrayPickerChangeListener(this);

		// stringListId must name a string-array resource; its entries become the wheel rows, in
		// order.
		String[] stringArray = activity.getResources()
				.getStringArray(stringListId);
		adapter = new ArrayWheelAdapter(parent, stringArray);
		wheel.setViewAdapter(adapter);
		wheel.addChangingListener(changeListener);
		// Refers to the field, which now holds the constructor argument. It is a zero-based
		// position in stringArray, so 0 selects the first entry.
		wheel.setCurrentItem(ArrayPickerPopup.this.defaultIndex);

		flipper.addView(contentView);
		/** 设置自动翻页时间 */
		flipper.setFlipInterval(6000000);
		// The flipper holds contentView as its only child and becomes the popup content.
		setContentView(flipper);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes input focus while shown; the transparent background lets
		// the layout's own drawing show through.
		setFocusable(true);
		// 设置透明背景
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		update();
	}

	private void initWheel(WheelView wheel) {
	}

	/**
	 * 显示弹出框并开始自动翻页
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Flipping starts only once the popup is on screen.
		super.showAtLocation(parent, gravity, x, y);
		// 开始自动翻页
		flipper.startFlipping();
	}

	/**
	 * 字符串数组选择器的数据适配者
	 * 
	 */
	class ArrayWheelAdapter extends StringArrayWheelAdapter {

		String[] items;
		/**
		 * Overwritten by every getItemText call, including the one the submit listener makes.
		 */
		int currentIndex;
		int selectedIndex;

		/**
		 * 构建器
		 * 
		 * @param context
		 * @param items
		 */
		public ArrayWheelAdapter(Context context, String[] items) {
			super(context, items);
		}

		@Override
		protected void configureTextView(TextView textView) {
			super.configureTextView(textView);
			// Base styling runs first, then the typeface is changed to sans-serif.
			textView.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Records the queried index before delegating, so after a submit it equals the wheel
			// position that was read.
			this.currentIndex = index;
			return super.getItemText(index);
		}
	}

	@Override
	public void onClick(View v) {
		// Cancel dismisses the popup without writing to the target.
		this.dismiss();
	}

}
