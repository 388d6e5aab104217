/*
 * Backs the list with DabangItem rows. It inflates dabang_item views and fills them from each
 * item. A new row gets a ViewHolder, stored as its tag, plus avatar and zan listeners. These
 * listeners read the holder's current dId and userId, so a recycled row acts on the item it last
 * bound. Callers change the data through addList or clearList and then call notifyDataSetChanged.
 */
package com.branedor.mfriends;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.branedor.model.DabangItem;
import com.branedor.utils.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DabangAdapter extends BaseAdapter {
    /**
     * context inflates rows and lets the click listeners start activities and show toasts;
     * application is the request context ZanClickListener passes to the HTTP engine.
     */
    Context context;
    Application application;

    /**
     * The constructor replaces this initial list with the caller's list, so the adapter mutates
     * that same list object.
     */
    private ArrayList<DabangItem> items = new ArrayList<DabangItem>();

    public DabangAdapter(Context context, Application application,ArrayList<DabangItem> items) {
        this.context = context;
        this.application = application;
        this.items = items;
    }

    public void addList(ArrayList<DabangItem> list) {
        this.items.addAll(list);
    }

    public void clearList() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached child views of one row, plus the ids of the item and author it currently shows; the
     * click listeners read these at click time.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView zanCount;
        ImageView vipBadge;
        ImageView zanImage;

        String dId;
        String userId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        DabangItem item = items.get(position);
        // Inflation, view lookup and listener wiring happen only for new rows; recycled rows reuse
        // the holder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dabang_item, parent,false);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.dpic);
            holder.vipBadge = (ImageView) convertView
                    .findViewById(R.id.vip_imageview);
            holder.nameView = (TextView) convertView.findViewById(R.id.dname);
            holder.timeView = (TextView) convertView.findViewById(R.id.dtime);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.dcontent);
            holder.zanCount = (TextView) convertView.findViewById(R.id.dzan);
            holder.zanImage = (ImageView) convertView.findViewById(R.id.imagebox_zan);

            holder.avatar.setOnClickListener(new AvatarClickListener(this, holder));

            holder.zanImage.setOnClickListener(new ZanClickListener(this, holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row keeps the badge state of its
        // previous item.
        if (ApiUrls.isVipCheckByDay(item.getUser_permission_endday())) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }

        holder.avatar.setTag(item.getUser_logo());
        // The placeholder is set before loading, so a recycled row does not keep the previous
        // user's avatar while the image loads.
        holder.avatar.setImageResource(R.drawable.icon);
        holder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
        String uri = item.getUser_logo();
        // A logo that is null or shorter than 5 characters gets a fixed drawable. A valid flag of
        // "0" or "2" swaps the logo for another drawable. Otherwise the logo string itself is
        // loaded.
        if(uri != null && item.getUser_logo().length()>=5) {
            if(item.getUser_logo_valid().equals("0")) {uri = "drawable://2130837808";
            }
            if(item.getUser_logo_valid().equals("2")) {uri = "drawable://2130837810";}
        } else {
            uri = "drawable://2130837809";
        }

        ImageLoader.getInstance().displayImage(uri, holder.avatar);

        holder.nameView.setText(item.getUser_nickname());
        holder.contentView.setText(item.getD_content());
        holder.zanCount.setText(item.getD_zan());

        holder.dId = item.getD_id();
        holder.userId = item.getUser_id();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     // 获取当前时间
        String nowTime = df.format(new Date());

        // The first ten characters are the "yyyy-MM-dd" part. An item from today shows the rest of
        // its time string from index 10 (" HH:mm:ss" with its leading space); older items show
        // only the date. d_time must hold at least ten characters.
        if (nowTime.substring(0, 10).equals(item.getD_time().substring(0, 10))) {
            holder.timeView.setText(item.getD_time().substring(10));
        } else {
            holder.timeView.setText(item.getD_time().substring(0, 10));
        }

        return convertView;
    }

}
