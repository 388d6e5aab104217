/*
 * Builds the topic menu as a PopupWindow half as wide as the screen, and wires each row to a
 * listener that keeps this popup as its owner. The forward row is always live. Of delete and
 * report, only the one that fits the topic's owner stays and the other is hidden. Those listeners
 * call back into deleteItem and submitReport, which post to the server through the shared HTTP
 * engine and hand the replies to response handlers.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
 * 话题菜单弹出框：转发，自己的话题可删除，别人的话题可举报
* @ClassName: DeletePopup 
 */
public class DeletePopup extends PopupWindow {

	/** 视图 */
	View rootView;
	/** 上下文 */
	Context context;
	/** 举报理由列表 */
	final String[] reportReasonItems = { "色情低俗", "广告骚扰", "诈骗钱财、虚假信息", "谣言",
			"人身攻击" };

	/** 自定义Application */
	private Application application;
	/** 
	 * 构造话题菜单弹出框
	*/
	public DeletePopup(Application application, Activity parent, String huatiId,
			String huatiUserId, String title, String content, String imgs) {
		super(parent);
		LayoutInflater inflater = (LayoutInflater) parent
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.detail_menu, null);
		context = parent;
		this.application = application;
		// Half of this width becomes the popup width, so a 1080-pixel-wide display gives a
		// 540-pixel menu.
		int screenWidth = parent.getWindowManager().getDefaultDisplay()
				.getWidth();

		LinearLayout forwardLayout = (LinearLayout) rootView.findViewById(R.id.detail_forward);
		LinearLayout deleteLayout = (LinearLayout) rootView.findViewById(R.id.detail_delete);
		LinearLayout reportLayout = (LinearLayout) rootView.findViewById(R.id.detail_report);
		forwardLayout.setOnClickListener(new HuatiForwardClickListener(this, parent, title, content));
		// 自己的话题显示删除，别人的话题显示举报
		if (ApiUrls.getUserId().equals(huatiUserId)) {
			deleteLayout.setOnClickListener(new DeleteConfirmListener(this, parent, huatiId));
			reportLayout.setVisibility(View.GONE);
		} else {
			// This branch also covers a null huatiUserId, since equals returns false for it and
			// the topic counts as someone else's.
			reportLayout.setOnClickListener(new HuatiReportClickListener(this, parent, huatiId));
			deleteLayout.setVisibility(View.GONE);
		}
		setContentView(rootView);
		setWidth(screenWidth / 2);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key input such as back before the activity does.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rootView.setOnTouchListener(new OutsideTouchListener(this));
	}

	/** 
	* @Title: deleteItem 
	* @Description: 删除话题，并通知各界面
	* @param id 话题id
	*/
	final void deleteItem(String id) {
		RequestParams params = new RequestParams();
		params.add("hd_id", id);
		HttpHelper.getHttpEngine().post(application, ApiUrls.HUATI_DELETE_URL, params,
				new DeleteResponseHandler(this));
		// The broadcast is sent right after posting, before the server replies.
		Intent intent = new Intent();
		// The intent carries no topic id, so receivers of action.huatiDelete learn only that some
		// topic was deleted.
		intent.setAction("action.huatiDelete");
		context.sendBroadcast(intent);
	}

	/** 
	* @Title: submitReport 
	* @Description: 提交举报信息
	* @param id 话题id
	* @param report 举报理由
	*/
	final void submitReport(String id, String report) {
		RequestParams params = new RequestParams();
		params.add("hd_id", id);
		// The reason is sent as its text, not as an index; choosing the second item, for example,
		// sends 广告骚扰.
		params.add("report", report);
		HttpHelper.getHttpEngine().post(application, ApiUrls.HUATI_REPORT_URL, params,
				new ToastResponseHandler(this, "举报成功"));
	}
}
