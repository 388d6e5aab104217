/*
 * Shows a full-width notification popup with the sender's avatar, name and last message text, and
 * closes it when the content is tapped. Of the constructor arguments, only uheadurl, uname and
 * last_message reach the view. The content sits in a ViewFlipper that starts flipping once the
 * popup is shown.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.branedor.mfriends.R;

/**
 * 消息通知弹出框
 * 
 */
public class MessageNotifyPopup extends PopupWindow implements View.OnClickListener{
	/**
	 * 内容视图
	 */
	private View contentView;

	/**
	 * 视图翻转器
	 */
	private ViewFlipper flipper;

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            父窗口
	 */
	public MessageNotifyPopup(Activity parent, String mid, String fid, String type, String action,
			Integer unreaded_num, String last_message, String uheadurl, String uname) {
		super(parent);
		this.activity = parent;
		LayoutInflater inflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The views below are looked up in this inflated layout, so it must contain those ids.
		contentView = inflater.inflate(R.layout.message_notify, null);

		flipper = new ViewFlipper(parent);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flipper.setLayoutParams(lp);

		// 获取弹出框中元素
		sxhead = (ImageView) contentView.findViewById(R.id.sxhead11);
		sxname = (TextView) contentView.findViewById(R.id.sxhead22);
		receivetime = (TextView) contentView.findViewById(R.id.receivetime);
		lastMessageView = (TextView) contentView.findViewById(R.id.last_message);
		if (uheadurl==null||uheadurl.length()<5) {
			uheadurl = "drawable://2130837809";
		}
		ImageLoader.getInstance().displayImage(uheadurl, sxhead);
		sxname.setText(uname);
		lastMessageView.setText(last_message);
		// Tapping anywhere on the content calls onClick, which dismisses the popup.
		contentView.setOnClickListener(this);
		flipper.addView(contentView);
		// The flipper holds contentView as its only child and becomes the popup content, at full
		// width and content height.
		setContentView(flipper);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
	}

	/**
	 * 显示弹出框并开始自动翻页
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Flipping starts only after the window is on screen.
		flipper.startFlipping();
	}
	private ImageView iconView;
	private Activity activity;
	private TextView sxname;
	/**
	 * 收信时间
	 */
	private TextView receivetime;
	/**
	 * 最后一次收的消息
	 */
	private TextView lastMessageView;
	private ImageView sxhead;
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
