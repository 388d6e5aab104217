/*
 * Shows a chat settings popup with rows for the user's info, for blocking the user, and for
 * blocking with a report. Each row's clicks go to a separate listener built with this popup, the
 * parent activity and the user id. submitReport posts a block or report action to the server, then
 * broadcasts action.blackReport with the user id. The popup keeps the Application for the HTTP
 * call and the parent activity as the context for the broadcast.
 */
package com.branedor.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.loopj.android.http.RequestParams;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

/**
 * 聊天设置弹出框
* @ClassName: ChatSetPopup 
 */
public class ChatSetPopup extends PopupWindow {

	public static final int DEFAULT_FLAG = 1;
	/** 视图 */
	View rootView;
	/** 上下文 */
	Context context;
	/** 拉黑举报布局 */
	private LinearLayout reportLayout;
	/** 拉黑布局 */
	private LinearLayout blackLayout;
	/** 用户信息布局 */
	private LinearLayout infoLayout;
	/** 拉黑举报理由列表 */
	final String[] reportReasonItems = { "色情交易", "头像、资料虚拟或冒用",
			"婚托、饭托、酒托", "骚扰广告", "诈骗钱财、虚假中奖信息", "谣言" };

	/** 自定义Application */
	private Application application;
	/** 
	 * 构造聊天配置弹出框
	*/
	public ChatSetPopup(Application application,Activity parent, String userId, String userName) {
		super(parent);
		LayoutInflater inflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.chatset, null);
		context = parent;
		this.application = application;
		// Width in pixels of the default display, used to size the popup.
		int screenWidth = parent.getWindowManager().getDefaultDisplay()
				.getWidth();
		
		
		reportLayout = (LinearLayout) rootView.findViewById(R.id.black_report);
		blackLayout = (LinearLayout) rootView.findViewById(R.id.black);
		infoLayout = (LinearLayout) rootView.findViewById(R.id.info);
		infoLayout.setOnClickListener(new InfoClickListener(this, parent, userId, userName));
		blackLayout.setOnClickListener(new BlackClickListener(this, parent, userId));
		reportLayout.setOnClickListener(new ReportClickListener(this, parent, userId));
		setContentView(rootView);
		// Half the screen width plus 50 pixels, e.g. 410 on a 720-pixel screen.
		setWidth(screenWidth / 2 + 50);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes input focus; the transparent background lets the layout's
		// own drawing show through.
		setFocusable(true);
		setAnimationStyle(R.style.mystyle);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touches on the root view go to ChatSetTouchListener, which is given this popup.
		rootView.setOnTouchListener(new ChatSetTouchListener(this));
		
	}



	/** 
	* @Title: submitReport 
	* @Description: 提交举报信息
	* @param userId 用户id:将要被举报或拉黑用户的id
	* @param type 操作类型：black 或 blackreport
	* @param report 举报理由
	* @return void 
	*/
	final void submitReport(String userId, String type,
			String report) {
		// The success text depends on type. black and blackreport each get their own text, and any
		// other type leaves it empty when it is passed to the response handler.
		String success = "";
		if (type.equals("black")) {
			success = "拉黑成功";
		} else if (type.equals("blackreport")) {
			success = "拉黑举报成功";
		}
		// The target user id is sent as ruid, together with the type and the report text.
		RequestParams params = new RequestParams();
		params.add("type", type);
		params.add("ruid", userId);
		params.add("report", report);
		HttpHelper.getHttpEngine().post(application,ApiUrls.BLACK_REPORT, params,
				new ReportResponseHandler(this, success));
		// The broadcast is sent right after post returns, whatever the server later replies.
		Intent intent = new Intent();
		intent.setAction("action.blackReport");
		intent.putExtra("fa_uid", userId);
		context.sendBroadcast(intent);

	}
	@SuppressLint("HandlerLeak") private Handler handler = new ChatSetHandler(this);
}
