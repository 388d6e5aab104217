/*
 * First topic tab: a list that, when its view is built, posts to FIRST_LIST_URL with no parameters
 * and lets HuatiFirstListHandler append the parsed rows to the adapter. Taps go to
 * FirstTabItemClickListener. reFreshList empties the adapter before asking the server again, so
 * new rows are not merged with an older load.
 */
package com.branedor.tab;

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

public class HuatiFirstTabFragment extends Fragment{

	
	ListView listView;
	HuatiFirstListAdapter adapter;
	public ArrayList<HuatiFirstItem> huatiList = new ArrayList<HuatiFirstItem>();
	private UserInfo userInfo ;
    public HuatiFirstTabFragment(){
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
		// The adapter keeps this new list; addList and clearList change it, not the huatiList
		// field.
		ArrayList<HuatiFirstItem> huatiList = new ArrayList<HuatiFirstItem>();
		adapter = new HuatiFirstListAdapter(this.getActivity(),huatiList);
		//将数据填充到视图中	;
		listView.setAdapter(adapter);
		// A transparent cache hint keeps the list background from flashing a solid colour while
		// scrolling.
		this.listView.setCacheColorHint(Color.TRANSPARENT);	
		// Started after setAdapter, so the response handler finds an adapter to fill.
		this.loadList();
		
		//注册内部  监听器
		FirstTabItemClickListener listener = new FirstTabItemClickListener(this);
		listView.setOnItemClickListener(listener);
    	return v;
    }
    
    /**
     * @描述:初始化加载  数据  从服务器上面获取的服务器列表
     */
     private void loadList(){
    	
			RequestParams params = new RequestParams();    
		   HttpHelper.getHttpEngine().post(this.getActivity().getApplication(), ApiUrls.FIRST_LIST_URL, params, new HuatiFirstListHandler(this));  
    } 
 
    
    /**
     * Builds new HuatiFirstItem objects carrying only the five copied fields; the handler appends
     * these copies rather than the parsed objects.
     */
    ArrayList<HuatiFirstItem> copyList(List<HuatiFirstItem> list_data){
    	
    	 ArrayList<HuatiFirstItem> list = new ArrayList<HuatiFirstItem>();
         HuatiFirstItem item;
         for (int i = 0; i < list_data.size(); i++) {
        		 item = new HuatiFirstItem();
             	item.setH_id(list_data.get(i).getH_id());
             	item.setH_commentnum(list_data.get(i).getH_commentnum());
             	item.setH_num(list_data.get(i).getH_num());
           	item.setHuati_tag(list_data.get(i).getHuati_tag());
           	item.setH_zi(list_data.get(i).getH_zi());
           	list.add(item);
         }
         
        return list;

    }
    /**
     * @描述:	刷新列表操作
     */
    public void reFreshList(){
    	
    	// The list view is only told of the change when new rows arrive and the handler notifies
    	// the adapter.
    	this.adapter.clearList();
    	this.loadList();
    }
 
    @Override
    public void onDestroy() {
          super.onDestroy();
    }
    
 
    
    
}
