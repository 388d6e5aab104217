/*
 * Third tab: a pull-to-refresh list of comment entries, each with the topic title, id and a single
 * image, loaded page by page from THIRD_LIST_URL. loadPage keeps the page counter, and
 * ThirdTabRefreshListener drives it from pulls at either end. ThirdTabPageHandler gets the mode so
 * it can tell a fresh load from an appended page. A receiver for action.huatiDelete is registered
 * on the host activity in onCreateView and removed in onDestroy.
 */
package com.branedor.tab;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.branedor.mfriends.R;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class HuatiThirdTabFragment extends Fragment{

	
	private PullToRefreshListView listView;
	HuatiThirdTabAdapter adapter;
	public ArrayList<HuatiThirdTabItem> huatiList = new ArrayList<HuatiThirdTabItem>();
	private UserInfo userInfo ;

    /**
     * Number of the next page to request; starts at 1.
     */
    private int pageNow = 1;
	int pageSize = 10;//分页size
	boolean hasMore = true;//是否还有更多数据

	public HuatiThirdTabFragment(){
    	super();

    }
 
    
    @Override
    public void onResume() {

          super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View v = inflater.inflate(R.layout.canyu_huati_list, container, false);
    	userInfo = (UserInfo) this.getActivity().getApplication();
		listView = (PullToRefreshListView) v.findViewById(R.id.ht_listview);
		ArrayList<HuatiThirdTabItem> huatiList = new ArrayList<HuatiThirdTabItem>();
		adapter = new HuatiThirdTabAdapter(this.getActivity(),huatiList);
		//将数据填充到视图中	;
		listView.setAdapter(adapter);	
		// BOTH allows pulling from the top and from the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		 IntentFilter intentFilter = new IntentFilter();
		 intentFilter.addAction("action.huatiDelete");
		 this.getActivity().registerReceiver(refreshReceiver, intentFilter);
			
		 // The first load uses "up", which starts from page 1.
		 this.loadPage("up");
		
		listView.setOnRefreshListener(new ThirdTabRefreshListener(this));
		//注册内部  监听器

		ThirdTabItemClickListener listener = new ThirdTabItemClickListener(this);
	    listView.setOnItemClickListener(listener);
		return v;
    }
    
    /**
     * @描述:分页加载数据
     * @参数:mode   up  down  的模式
     */
     void loadPage(String mode){
    	
			RequestParams params = new RequestParams();    
			
			// "up" restarts at page 1, and the counter also wraps once it passes 20.
			if(mode.equals("up")||this.pageNow > 20){
				
				this.pageNow = 1;
			}	
			
			params.add("pageSize", ""+this.pageSize); //每页条数
			// The post-increment sends the current page and then advances. The first "up" sends 1
			// and leaves 2, and a following "down" sends 2 and leaves 3. After page 20 is sent the
			// counter is 21, so the next "down" sends page 1 again.
			params.add("pageNow", ""+this.pageNow ++); 
			
		   HttpHelper.getHttpEngine().post(this.getActivity().getApplication(), ApiUrls.THIRD_LIST_URL, params, new ThirdTabPageHandler(this,mode));  
    } 
 
    
   /**
    * Copies the six comment and topic fields into new HuatiThirdTabItem objects.
    */
   ArrayList<HuatiThirdTabItem> copyList(List<HuatiThirdTabItem> list_data){
    	
    	 ArrayList<HuatiThirdTabItem> list = new ArrayList<HuatiThirdTabItem>();
         HuatiThirdTabItem item;
         for (int i = 0; i < list_data.size(); i++) {
        		 item = new HuatiThirdTabItem();
        		 item.setHdc_comment(list_data.get(i).getHdc_comment());
        		 item.setReply_user_title(list_data.get(i).getReply_user_title());
        		 item.setHdc_time(list_data.get(i).getHdc_time());
        		 item.setHd_title(list_data.get(i).getHd_title());
        		 item.setHd_id(list_data.get(i).getHd_id());
        		 item.setHd_single_img(list_data.get(i).getHd_single_img());
           	list.add(item);
         }
         
        return list;

    }
    /**
     * @描述:	刷新列表操作
     */
    public void reFreshList(){
    	
    	this.adapter.clearList();
    	// Empties the visible list at once, then loads page 1 again.
    	this.adapter.notifyDataSetChanged();
    	this.loadPage("up");
    }
  
    
    
    private BroadcastReceiver refreshReceiver = new ThirdTabRefreshReceiver(this);
    
    @Override
    public void onDestroy() {
          super.onDestroy();
          this.getActivity().unregisterReceiver(refreshReceiver);
          
    }
	
	
    
	  
	  /**
	   * Waits about one second on a background thread, then ends the pull-to-refresh animation
	   * back on the UI thread.
	   */
	  class RefreshTask extends AsyncTask<Void, Void, Void> {
	      @Override
	      protected Void doInBackground(Void... voids) {
	          try {
	              // Simulates a background job.
	              Thread.sleep(1000);
	          } catch (InterruptedException e) {
	          }
	          return null;
	      }
	      @Override
	      protected void onPostExecute(Void result) {
	          // Call onRefreshComplete when the list has been refreshed.
	          listView.onRefreshComplete();
	      }

	  }


    
    
    
    
}
