/*
 * Screen for sending feedback. It binds the content and contact fields, passes submit clicks to
 * FeedbackSubmitListener and back clicks to FeedbackBackListener. submitFeedback posts both texts
 * to the feedback endpoint, with a FeedbackResponseHandler handling the reply.
 */
package com.branedor.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.branedor.mfriends.R;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

/**
 * 
* @ClassName: FeedbackActivity 
* @Description: 反馈activity,进行意见反馈
 */
public class FeedbackActivity extends Activity {

	/** 反馈内容 */
	private EditText contentEdit;
	/** 反馈联系方式 */
	private EditText contactEdit;
	/** 按钮-提交按钮  */
	private Button   sendButton;
	/** 按钮-返回按钮  */
	private TextView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_act);
        contentEdit = (EditText) findViewById(R.id.dialog_text);
        contactEdit = (EditText) findViewById(R.id.feedback_lianxi);
        backButton = (TextView) findViewById(R.id.back_btn);
        sendButton = (Button) findViewById(R.id.fasong);
     
        // Both listeners receive this activity. The fields are bound first because submitFeedback
        // reads them.
        sendButton.setOnClickListener(new FeedbackSubmitListener(this));
        backButton.setOnClickListener(new FeedbackBackListener(this));
        
	}
	/** 
	* @Title: submitFeedback 
	* @Description: 提交反馈内容
	* @return void 
	*/
	final void submitFeedback() {
		RequestParams params = new RequestParams();
		// The texts are read when the method is called, so empty fields are sent as empty strings.
		params.add("feedback", contentEdit.getText().toString());
		params.add("contact", contactEdit.getText().toString());
		// The Application is the context for the request, and the response handler gets this
		// activity.
		HttpHelper.getHttpEngine().post(getApplication(),ApiUrls.FEEDBACK, params, new FeedbackResponseHandler(this));
	}

}
