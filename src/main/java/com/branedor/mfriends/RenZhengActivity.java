/*
 * Shows the verification status of two items, edu and shengfeng, each in a table row with a status
 * label. onCreate registers a receiver for the action.RengZhengStatus broadcast, looks up the
 * views and posts a request for the current statuses, whose reply goes to RenzhengInfoCallback.
 * updateStatus turns a type and a status code into label text and row enablement. The receiver is
 * unregistered in onDestroy, which pairs with the registration in onCreate.
 */
package com.branedor.mfriends;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

public class RenZhengActivity extends Activity {
	
	public static final int STATUS_APPROVED = 1;
	
	private TextView shengfengStatusText;
	
	private TextView eduStatusText;
	
	private TableRow shengfengRow;
	private TableRow eduRow;
	
	private ImageView backButton;
	
	private UserInfo userInfo;
	
	int eduStatus = 0;
	String eduMessage = "";
	
	int shengfengStatus = 0;
	String shengfengMessage = "";
	
	/**
	 * Built with this activity at field initialization; it is registered in onCreate and removed
	 * in onDestroy, so it only gets broadcasts while the activity exists.
	 */
	private BroadcastReceiver statusReceiver = new StatusBroadcastReceiver(this);
	
	/**
	 * Codes are 0, 1 and 2. A row is disabled only at 1 (STATUS_APPROVED), so it can't be tapped
	 * again. Any other type or code changes nothing. type and status must be non-null.
	 */
	final void updateStatus(String type, Integer status) {
		
		if (type.equals("edu")) {
			// Comparing with int literals unboxes status before the test.
			if (status == 0) {
				eduStatusText.setText("正在认证中");
				eduRow.setEnabled(true);
			} else if (status == 1) {
				eduStatusText.setText("认证通过");
				eduRow.setEnabled(false);
			} else if (status == 2) {
				eduStatusText.setText("认证不通过");
				eduRow.setEnabled(true);
			}
		} else if (type.equals("shengfeng")) {
			if (status == 0) {
				shengfengStatusText.setText("正在认证中");
				shengfengRow.setEnabled(true);
			} else if (status == 1) {
				shengfengStatusText.setText("认证通过");
				shengfengRow .setEnabled(false);
			} else if (status == 2) {
				shengfengStatusText.setText("认证不通过");
				shengfengRow .setEnabled(true);
			}
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renzheng_act);
		
		userInfo = (UserInfo)getApplication();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.RengZhengStatus");
		registerReceiver(statusReceiver, filter);
		
		eduStatusText = (TextView)findViewById(R.id.TV_edu);
		shengfengStatusText = (TextView)findViewById(R.id.TV_shengfeng);
		eduRow = (TableRow)findViewById(R.id.TableRowEdu);
		shengfengRow = (TableRow)findViewById(R.id.TableRowShengfeng);

		// The request goes out before the row listeners are attached. The labels keep their layout
		// text until updateStatus sets them.
		getRengzhengInfo();
		
		backButton = (ImageView)findViewById(R.id.back_btn); 
		backButton.setOnClickListener(new BackClickListener(this));
		
		eduRow.setOnClickListener(new EduRowClickListener(this));
		shengfengRow.setOnClickListener(new ShengfengRowClickListener(this));
	}
	
	public void getRengzhengInfo() {
		
		// The request is sent with no parameters.
		RequestParams params = new RequestParams();
		HttpHelper.getHttpEngine().post(this.getApplication(), ApiUrls.RENZHENG_INFO_URL,
				params, new RenzhengInfoCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// unregister broadcast receiver 
		unregisterReceiver(statusReceiver); 
	}

}
