/*
 * Handles the first tab's list response. It reads success and results, and when
 * ApiUrls.getErrorInfoAndLogin returns non-empty text it shows that text as a toast and stops.
 * Otherwise it parses the rows array into HuatiFirstItem objects, copies them through the fragment
 * and appends them to its adapter.
 */
package com.branedor.tab;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class HuatiFirstListHandler extends AsyncHttpResponseHandler {
		final HuatiFirstTabFragment fragment;	
		
		HuatiFirstListHandler(HuatiFirstTabFragment fragment){
	    	
	    	this.fragment = fragment;
	    }

		@Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			
	    	String json = new String(response);

			if (json != null) {
				
			  String results = JSON.parseObject(json).getString("results");
				boolean success = JSON.parseObject(json).getBoolean("success");
				if(!success){ 
					// When the error text comes back empty, the method falls through and still
					// reads rows.
					String info = ApiUrls.getErrorInfoAndLogin(results, fragment.getActivity());
					
					if(info.length()>0){
						
						Toast.makeText(fragment.getActivity(), info, Toast.LENGTH_SHORT).show();
						return;			
					}				
				}			
				 String jsonTmp = JSON.parseObject(json).getString("rows");	 
		       // rows is a bare JSON array, so it is wrapped as {"data":[...]} for JsonUtils; an
		       // empty result adds nothing and skips the refresh.
		       List<HuatiFirstItem> tmpList = JsonUtils.jsonToEntityArray("{\"data\":"+jsonTmp+"}",HuatiFirstItem.class);
		       if(tmpList != null && tmpList.size() > 0){
						
					ArrayList<HuatiFirstItem> listCopy = fragment.copyList(tmpList);			
					fragment.adapter.addList(listCopy);
					if(fragment.adapter !=null){//连接到列表
						fragment.adapter.notifyDataSetChanged();					
					}				
				}	       
			}   			
	    }
	    
	    @Override
	    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
	    	 //普通调试模式测试用
	    	 if(ApiUrls.debugMode){
	    		 
	    	 }
	    }
	}
