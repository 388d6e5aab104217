package com.branedor.dialog;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;

import org.apache.http.Header;

class DeleteResponseHandler extends AsyncHttpResponseHandler {
	
	final DeletePopup owner;
	
	/**
	* @Title: DeleteResponseHandler 
	* @Description: 删除请求的response处理
	 */
	DeleteResponseHandler(DeletePopup owner) {
		this.owner=owner;
	}

/** 
* @Title: onSuccess 
* @Description: 回调操作
*/
	@Override
	public void onSuccess(int httpResponseCode, Header[] responseHeaders,
			byte[] responseEntity) {
		String result = new String(responseEntity);
		if (result != null) {
			// Expects a JSON object with a boolean "success" and a "results" field.
			String content = JSON.parseObject(result).getString("results");
			if (!JSON.parseObject(result).getBoolean("success")) {
				String abnormalInfo = ApiUrls.getErrorInfoAndLogin(
						content, owner.context);
				// An empty error text (a background re-login) shows nothing: the topic was not deleted.
				if (abnormalInfo.length() > 0) {

					Toast.makeText(owner.context, abnormalInfo,
							Toast.LENGTH_SHORT).show();
				}
				return;
			}
			Toast.makeText(owner.context, "删除成功",
					Toast.LENGTH_SHORT).show();

		}
	}



	@Override
	public void onFailure(int httpResponseCode, Header[] responseHeaders,
			byte[] responseEntity, Throwable error) {
		if (ApiUrls.DEBUG) {

		}
		// A failed request prints the stack trace and tells the user with the timeout text.
		error.printStackTrace();
		Toast.makeText(owner.context, R.string.timeout, Toast.LENGTH_SHORT).show();
	}

}
