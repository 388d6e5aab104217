/*
 * Adapter behind the topic lists. Each row shows the title, content, author nickname, a
 * "comments|time" line, the author avatar loaded by ImageLoader and a grid of the topic's images.
 * Rows reuse inflated views through ViewHolder. The item list is the one passed to the
 * constructor; addList grows it and clearList empties it, and callers call notifyDataSetChanged
 * themselves.
 */
package com.branedor.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.branedor.huati.ImageGridAdapter;
import com.branedor.huati.ImageItem;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class HuatiListAdapter extends BaseAdapter {
	private ArrayList<HuatiItem> items = new ArrayList<HuatiItem>();
	private Context context;
	
	 public HuatiListAdapter(Context context, ArrayList<HuatiItem> items) {
         this.context = context;
         // Keeps the caller's list itself, so later changes to that list show in the adapter.
         this.items = items;
         
 }

 public void addList(ArrayList<HuatiItem> items) {
         this.items.addAll(items);
 }
 
 public void clearList(){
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
		// Returns the position as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		
		HuatiItem huatiItemTmp = this.items.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.huati_lists_item, parent,false);
			//标签 + 标题
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			
			holder.nickView = (TextView) convertView.findViewById(R.id.user_nick);
			
			holder.timeView = (TextView) convertView.findViewById(R.id.comment__and_time);
				
			//用户头像
			holder.headView = (ImageView)convertView.findViewById(R.id.headview);			
			//华题得图
			holder.imagesGrid = (GridView)convertView.findViewById(R.id.gridView_himgs);
			
			// The holder is stored on the view, so a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(huatiItemTmp.getHd_title());

		holder.contentView.setText(huatiItemTmp.getHd_content());

		holder.nickView.setText(huatiItemTmp.getUser_nick());

		// e.g. a comment count of 3 shows as "3|" followed by ApiUrls.getShortHelpTime of the
		// stored time.
		holder.timeView.setText(huatiItemTmp.getHd_comments()+"|"+ApiUrls.getShortHelpTime(huatiItemTmp.getHd_time()));
		
		// Clears any background left from the row's previous use before the avatar is loaded.
		holder.headView.setBackgroundResource(0);
		ImageLoader.getInstance().displayImage(huatiItemTmp.getUser_img(), holder.headView);
		
		ArrayList<ImageItem> gridImgList = new ArrayList<ImageItem>();
		// hd_imgs is a bare JSON array such as [{"img_url":"a.jpg"}], wrapped as {"data":[...]}
		// for JsonUtils.
		List<ImageItem> list = JsonUtils.jsonToEntityArray("{\"data\":"+huatiItemTmp.getHd_imgs()+"}",ImageItem.class);
			
		// Only img_url is copied into fresh ImageItem objects for the grid.
		for (int j = 0; j < list.size(); j++) {
			ImageItem temp = new ImageItem();
			temp.setImg_url(list.get(j).getImg_url());
			gridImgList.add(temp);
		}
		
		// A new grid adapter is set each time the row is bound, since a recycled row may still
		// hold another topic's images.
		ImageGridAdapter imgAdapter= new ImageGridAdapter(this.context,gridImgList);
		holder.imagesGrid.setAdapter(imgAdapter);
		if(list !=null && list.size() >0 && imgAdapter !=null){//连接到列表
			imgAdapter.notifyDataSetChanged();	
		}
		return convertView;
	}

	class ViewHolder {
		
		TextView titleView;//标题		
		TextView contentView;//内容
		
		TextView nickView;//用户昵称
		TextView timeView;//评论数   + 发布时间戳
		

		
		ImageView headView;//头像
		GridView imagesGrid;//华题图  
	}

}
