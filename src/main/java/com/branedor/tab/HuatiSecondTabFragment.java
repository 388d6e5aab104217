/*
 * Second topic tab: shows topics from SECOND_LIST_URL in a HuatiListAdapter and opens their
 * details on tap. While the view exists, a receiver registered on the host activity for
 * action.huatiDelete and action.setItemCurrentForAdd calls into the fragment through
 * SecondTabRefreshReceiver. onDestroy unregisters it, so registration in onCreateView and
 * unregistration must stay paired.
 */
package com.branedor.tab;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.branedor.mfriends.R;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class HuatiSecondTabFragment extends Fragment{

	
	ListView listView;
	HuatiListAdapter adapter;
	public ArrayList<HuatiItem> huatiList = new ArrayList<HuatiItem>();
	private UserInfo userInfo ;

	public HuatiSecondTabFragment(){
    	super();

    }
 
    @Override
    public void onResume() {

          super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.huati_first_list, container, false);
    	userInfo = (UserInfo) this.getActivity().getApplication();
		listView = (ListView) v.findViewById(R.id.ht_listview);
		// The adapter owns this new list, not the huatiList field.
		ArrayList<HuatiItem> huatiList = new ArrayList<HuatiItem>();
		adapter = new HuatiListAdapter(this.getActivity(),huatiList);
		//将数据填充到视图中	;
		listView.setAdapter(adapter);
		this.listView.setCacheColorHint(Color.TRANSPARENT);	
		
        //注册删除和新增的广播接收器
        IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction("action.huatiDelete");
    	intentFilter.addAction("action.setItemCurrentForAdd");
    	// refreshReceiver is built at construction, so it is ready here.
    	this.getActivity().registerReceiver(refreshReceiver, intentFilter);
    	
		this.loadList();
		
		//注册内部  监听器
		HuatiItemClickListener listener = new HuatiItemClickListener(this);
		listView.setOnItemClickListener(listener);
    	return v;
    }
    
    
    /**
     * @描述:初始化加载  数据  从服务器上面获取的服务器列表
     */
     final void loadList(){
    	
			RequestParams params = new RequestParams();    
		   // SecondTabListHandler receives the response; no paging parameters are sent.
		   HttpHelper.getHttpEngine().post(this.getActivity().getApplication(), ApiUrls.SECOND_LIST_URL, params, new SecondTabListHandler(this));  
    } 
 
    
   /**
    * Copies the topic fields from each row, but the user id, avatar and nickname come from the
    * application's UserInfo, so every row shows that one profile.
    */
   ArrayList<HuatiItem> copyList(List<HuatiItem> list_data){
    	
    	 ArrayList<HuatiItem> list = new ArrayList<HuatiItem>();
         HuatiItem item;
         for (int i = 0; i < list_data.size(); i++) {
        		 item = new HuatiItem();
             	item.setH_id(list_data.get(i).getH_id());
               item.setHd_id(list_data.get(i).getHd_id());
             	item.setHuati_tag(list_data.get(i).getHuati_tag());
             	item.setHd_title(list_data.get(i).getHd_title());
             	item.setHd_content(list_data.get(i).getHd_content());
           	item.setHd_comments(list_data.get(i).getHd_comments());
           	item.setHd_time(list_data.get(i).getHd_time());
           	item.setHd_imgs(list_data.get(i).getHd_imgs());
           	item.setUser_id(String.valueOf(userInfo.getUser_id()));
           	item.setUser_img(userInfo.getUser_logo());
           	item.setUser_nick(userInfo.getUser_nickname());
           	
           	list.add(item);
         }
         
        return list;

    }
    /**
     * @描述:	刷新列表操作
     */
    public void reFreshList(){
    	
    	this.adapter.clearList();
    	// Notifying at once empties the visible list before the reloaded rows arrive.
    	this.adapter.notifyDataSetChanged();
    	this.loadList();
    } 
    
    private BroadcastReceiver refreshReceiver = new SecondTabRefreshReceiver(this);
    @Override
    public void onDestroy() {
          super.onDestroy();
          // Needs getActivity() to still be attached, because the receiver was registered on that
          // same activity.
          this.getActivity().unregisterReceiver(refreshReceiver);
    }
    
 
    
    
}
