/*
 * Lists the topics of one tag, named by the tag_id and tag_name extras, in a pull-to-refresh list.
 * loadPage posts tag_id, a page size of 10 and a page counter to TAG_LIST_URL, and TagPageHandler
 * gets the mode to handle the reply. TagRefreshListener triggers loads from pulls at either end.
 * The back and publish buttons and item taps use their own listeners; no broadcast receiver is
 * registered, so onDestroy only calls super.
 */
package com.branedor.tab;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.branedor.mfriends.R;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TagHuatiListActivity extends Activity{

	private PullToRefreshListView listView;
	HuatiListAdapter adapter;
	public ArrayList<HuatiItem> huatiList = new ArrayList<HuatiItem>();
	private UserInfo userInfo ;
	 private TextView tagTitleView;

	private ImageView backButton;
	private ImageView publishButton;
	
	String tagId;
	String tagName;
	
  private int pageNow = 1;
	int pageSize = 10;//分页size
	boolean hasMore = true;//是否还有更多数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.tag_huati_list);
         userInfo = (UserInfo) this.getApplication();
     
 		listView = (PullToRefreshListView) findViewById(R.id.ht_listview);
 		
 		this.tagTitleView = (TextView) findViewById(R.id.tag_huati);
 		this.backButton = (ImageView) findViewById(R.id.back_btn);
 		this.publishButton =  (ImageView) findViewById(R.id.huati_fabu_btn);
 		// Both extras are read before the title is set and before loadPage, which sends tagId.
 		this.tagId = this.getIntent().getStringExtra("tag_id");
 		this.tagName = this.getIntent().getStringExtra("tag_name");
 		this.tagTitleView.setText(this.tagName);
 		
 		this.backButton.setOnClickListener( new TagBackClickListener(this));
 		this.publishButton.setOnClickListener(new PublishClickListener(this));

 		ArrayList<HuatiItem> huatiList = new ArrayList<HuatiItem>();
 		// The adapter keeps this new list, not the huatiList field.
 		adapter = new HuatiListAdapter(this,huatiList);
 		//将数据填充到视图中	;
 		listView.setAdapter(adapter);
 		// BOTH enables pulling at the top and at the bottom.
 		listView.setMode(PullToRefreshBase.Mode.BOTH);
 		this.loadPage("up");
 		listView.setOnRefreshListener(new TagRefreshListener(this));
 	
 		//注册内部  监听器

 		TagItemClickListener listener = new TagItemClickListener(this);
 	    listView.setOnItemClickListener(listener);
    }
    
    
    /**
     * @描述:按标签分页加载华题
     * @参数:mode   up  down  的模式
     */
     void loadPage(String mode){
    	
			RequestParams params = new RequestParams();    
			
			// "up" restarts at page 1; the counter also wraps after it passes 20.
			if(mode.equals("up")||this.pageNow > 20){
				
				this.pageNow = 1;
			}	
			//当前标签id
			params.add("tag_id",this.tagId);
			
			params.add("pageSize", ""+this.pageSize); //每页条数
			// Sends the current page, then advances. "up" sends 1 and leaves 2, and each "down"
			// sends the next number; once 20 has been sent, the next "down" goes back to page 1.
			params.add("pageNow", ""+this.pageNow ++);
			
		   HttpHelper.getHttpEngine().post(this.getApplication(), ApiUrls.TAG_LIST_URL, params, new TagPageHandler(this,mode));  
    } 
 
    
   /**
    * User id, avatar and nickname are taken from each row, so every topic shows its own author.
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
           	item.setUser_id(list_data.get(i).getUser_id());
           	item.setUser_img(list_data.get(i).getUser_img());
           	item.setUser_nick(list_data.get(i).getUser_nick());
           	list.add(item);
         }
         
        return list;

    }
    /**
     * @描述:	刷新列表操作
     */
    public void reFreshList(){
    	
    	this.adapter.clearList();
    	// Notifying before the reload empties the visible list at once.
    	this.adapter.notifyDataSetChanged();
    	this.loadPage("up");
    }
    
    
  
    @Override
    public void onDestroy() {
          super.onDestroy();
    }
    
    
    
	  /**
	   * Sleeps about one second off the UI thread, then ends the pull-to-refresh animation on the
	   * UI thread.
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
