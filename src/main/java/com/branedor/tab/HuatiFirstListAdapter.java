/*
 * Feeds a ListView from a HuatiFirstItem list that it shares with the caller rather than copies.
 * Each row inflates huati_first_item once and keeps its three TextViews in a ViewHolder stored as
 * the view's tag, so a recycled row only needs new text. The counts line fills the topic_counts
 * string with the topic count and comment count. addList and clearList change the list without
 * calling notifyDataSetChanged, so the list view shows the change only after that is called.
 */
package com.branedor.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branedor.mfriends.R;

import java.util.ArrayList;

/**
 * Binds HuatiFirstItem rows (a tag's character, its name and its topic and comment counts),
 * recycling row views through ViewHolder.
 */
public class HuatiFirstListAdapter extends BaseAdapter {
	private ArrayList<HuatiFirstItem> items = new ArrayList<HuatiFirstItem>();
	private Context context;

	public HuatiFirstListAdapter(Context context, ArrayList<HuatiFirstItem> items) {
		this.context = context;
		this.items = items;
	}

	public void addList(ArrayList<HuatiFirstItem> items) {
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
		// The id is just the position, so ids do not follow an item when the list changes.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		HuatiFirstItem item = this.items.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.huati_first_item, parent, false);
			holder.ziView = (TextView) convertView.findViewById(R.id.first_h_zi);
			holder.tagView = (TextView) convertView.findViewById(R.id.first_huati_tag);
			holder.countView = (TextView) convertView.findViewById(R.id.first_counts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ziView.setText(item.getH_zi());
		holder.tagView.setText(item.getHuati_tag());
		holder.countView.setText(context.getString(R.string.topic_counts, item.getH_num(), item.getH_commentnum()));
		return convertView;
	}

	class ViewHolder {
		TextView ziView;//标签字
		TextView tagView;//标签名
		TextView countView;//话题数 + 评论数
	}
}
