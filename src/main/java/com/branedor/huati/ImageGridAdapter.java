/*
 * Adapter for a topic's picture grid. Each position shows the ImageItem at that index, and getView
 * hands that item's URL to the shared ImageLoader, which fills the view.
 */
package com.branedor.huati;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.branedor.mfriends.R;

import java.util.ArrayList;

/**
 * Binds a topic's pictures to its grid: one ImageView per picture, loaded through ImageLoader.
 */
public class ImageGridAdapter extends BaseAdapter {
	private ArrayList<ImageItem> items;
	private Context context;

	public ImageGridAdapter(Context context, ArrayList<ImageItem> items) {
		this.context = context;
		this.items = items;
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
		// The position doubles as the row id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// Only a new view gets the layout and scale settings; a recycled convertView already has
		// them from when it was created.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					context.getResources().getDimensionPixelSize(R.dimen.topic_grid_img)));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageLoader.getInstance().displayImage(this.items.get(position).getImg_url(), imageView);
		return imageView;
	}
}
