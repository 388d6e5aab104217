/*
 * Feeds a ListView from a caller-owned list of HuatiThirdTabItem; addList and clearList change
 * that list without calling notifyDataSetChanged. Each row inflates huati_third_item once and
 * keeps its four TextViews and its ImageView in a ViewHolder on the view's tag. Binding sets the
 * topic title and asks the shared ImageLoader to load the topic's single image URL into the
 * ImageView. It then shows the reply title, the comment, and the comment time shortened by
 * ApiUrls.getShortHelpTime.
 */
package com.branedor.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;

import java.util.ArrayList;

/**
 * Binds HuatiThirdTabItem rows (the topic's title and picture, the user's comment with its reply
 * title and short time), recycling row views through ViewHolder.
 */
public class HuatiThirdTabAdapter extends BaseAdapter {
	private ArrayList<HuatiThirdTabItem> items = new ArrayList<HuatiThirdTabItem>();
	private Context context;

	public HuatiThirdTabAdapter(Context context, ArrayList<HuatiThirdTabItem> items) {
		this.context = context;
		this.items = items;
	}

	public void addList(ArrayList<HuatiThirdTabItem> items) {
		this.items.addAll(items);
	}

	public void clearList() {
		items.clear();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id, so ids are not stable across list changes.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		HuatiThirdTabItem item = this.items.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.huati_third_item, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.third_hd_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.third_hd_img);
			holder.replyView = (TextView) convertView.findViewById(R.id.third_reply_title);
			holder.commentView = (TextView) convertView.findViewById(R.id.third_comment);
			holder.timeView = (TextView) convertView.findViewById(R.id.third_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(item.getHd_title());
		// The shared loader must already be initialised, which UserInfo.onCreate does at process
		// start; the picture arrives asynchronously, after this method returns.
		ImageLoader.getInstance().displayImage(item.getHd_single_img(), holder.imageView);
		holder.replyView.setText(item.getReply_user_title());
		holder.commentView.setText(item.getHdc_comment());
		holder.timeView.setText(ApiUrls.getShortHelpTime(item.getHdc_time()));
		return convertView;
	}

	class ViewHolder {
		TextView titleView;//话题标题
		ImageView imageView;//话题第一张图
		TextView replyView;//回复谁
		TextView commentView;//评论内容
		TextView timeView;//评论时间
	}
}
