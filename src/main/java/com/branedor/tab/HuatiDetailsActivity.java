/*
 * Shows one topic's details in a WebView that runs a bundled HTML page, and posts replies to that
 * topic. onCreate reads the hd_id extra and wires the buttons, the JS bridge and the delete
 * receiver. It then requests the detail from the server and schedules DetailLoadTask one second
 * later on uiHandler. showDetailInWeb turns the stored responseJson into one escaped call to the
 * page's set_huati_detail function. sendComment posts a comment built from huatiId, huatiUserId
 * and the reply target fields; onDestroy closes the database helper, unregisters the receiver and
 * drops pending uiHandler tasks.
 */
package com.branedor.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.branedor.dialog.DeletePopup;
import com.branedor.mfriends.R;
import com.branedor.model.DbHelper;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

public class HuatiDetailsActivity extends Activity{

	private TextView titleView;//标题
	private TextView contentView;//内容
	private TextView commentView;//评论数
	private TextView timeView;
	
	private ListView commentList;//评论列表
	private ImageView headView;
	
	private ImageView opButton;//按钮  转发 回复
	private ImageView backButton;//返回
	private DeletePopup menuDialog;
	//回复输入框
	Button sendButton;
	EditText commentEditor;
	/**
	 * Reply target; both start empty, and an empty title means the comment goes out without the
	 * "回复" prefix.
	 */
	String replyUserId = "";
	String replyUserTitle = "";
	
	//详细信息  服务器上面输出 的有效参数 
	String title = "";//标题
	String content = "";//内容
	String imgs = "";
	
	WebView webView;

	DbHelper dbHelper = null;
	
	//请求参数
	String huatiId;//操作的华题的id
	String huatiUserId;//华题的发表人的id
	String huatiInfo;
	
	/**
	 * Raw server reply read by showDetailInWeb; while it holds five characters or fewer, the page
	 * is not filled.
	 */
	String responseJson = "";
	//记录详细信息 内容 已经加载过
     Boolean detailLoaded = false;//详细信息是否 加载过   初始 false
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huati_detail);
		// Must be read before loadDetail and the click listeners run, because they all send this
		// id.
		this.huatiId = getIntent().getStringExtra("hd_id");

		opButton = (ImageView) findViewById(R.id.huati_op_btn);
		backButton = (ImageView) findViewById(R.id.back_btn);
		
		dbHelper = new DbHelper(this);
	
		
		opButton.setOnClickListener(new OpBtnClickListener(this));
		
		//注册   华题相关数据 删除  广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.huatiDelete");//设置 接受器   的事件   这里是 删除操作触发   是个广播事件
		this.registerReceiver(deleteReceiver, intentFilter);
		
		webView = (WebView) findViewById(R.id.huati_webView);
		WebSettings set = webView.getSettings();
		// Needed because the detail is pushed into the page by calling set_huati_detail through a
		// javascript: URL.
		set.setJavaScriptEnabled(true);// 设置webview接受脚本语言
		
		//加载本地页面
		webView.loadUrl("file:///android_asset/huati_detail.html");
		
		backButton.setOnClickListener(new DetailBackClickListener(this));
		webView.setWebChromeClient(new DetailChromeClient());
		// Exposes JsBridge to the page's scripts under the name xtt_java.
		webView.addJavascriptInterface(new JsBridge(this), "xtt_java");
	
		
			sendButton = (Button) findViewById(R.id.send_button);
			commentEditor = (EditText) findViewById(R.id.text_editor);
			sendButton.setOnClickListener(new SendClickListener(this));
	
		
		this.loadDetail();
		DetailLoadTask delayTask =new DetailLoadTask(this);
		// Runs DetailLoadTask about one second after startup; onDestroy clears this handler so the
		// task cannot fire on a destroyed activity.
		this.uiHandler.postDelayed(delayTask, 1000);

	}



	
	Handler handler = new Handler();    
	final Handler uiHandler = new Handler(); 
	Integer commentCount = 0;
	/**
	 * 把服务器返回的详细信息写入 webview, 没有数据时返回 false
	 */
	final boolean showDetailInWeb(){
		
		
		// The length check treats an empty or very short reply as no data; the method then returns
		// false and leaves the page as it is.
		if (this.responseJson.length() > 5) {
		
			JSONObject js_hd = JSON.parseObject(this.responseJson).getJSONObject("hd");
		
			Integer hdc_count = JSON.parseObject(this.responseJson).getInteger(	"hdc_count");
		
			//服务器返回信息  处理 并 写入  webview中
			final String carrier = jsEscape(js_hd.getString("hd_title"))+"','"+jsEscape(js_hd.getString("hd_content"))+"','"+jsEscape(js_hd.getString("hd_imgs"))+"','"+jsEscape(JSON.parseObject(this.responseJson).getString("hdc"))+"','"+jsEscape(hdc_count)+"','"+jsEscape(this.huatiId)+"','"+jsEscape(js_hd.getString("hd_comments"))+"','"+jsEscape(js_hd.getString("hd_zan"));
		
			this.webView.loadUrl("javascript:set_huati_detail('" + carrier +  "')");
			
			return true;
		}else{
			
			return false;
		}

		
	}
	
	// 转义后放入 js 的单引号字符串中
	private static String jsEscape(Object value) {
		// String.valueOf turns null into the text "null", so a missing JSON field reaches the page
		// as that word.
		String text = String.valueOf(value);
		// Backslashes are escaped first, so the backslashes added for quotes and line breaks are
		// not doubled. Raw line breaks, including U+2028 and U+2029, would end a JavaScript string
		// literal.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}
	
	
	/**
	 * 下拉界面
	 */
	public void huatiSet(Activity activity) {
		//显示下拉菜单  
		menuDialog = new DeletePopup(this.getApplication(),this,this.huatiId,this.huatiUserId,this.title,this.content,this.imgs);
		View v = findViewById(R.id.huati_op_btn);
		// Shifts the popup left so its right edge sits 10 px inside the button's right edge. With
		// a 300 px popup and a 60 px button, offx is 250, so the popup spans from 250 px left of
		// the button to 50 px past the button's left edge.
		int offx = menuDialog.getWidth() - v.getWidth() + 10;
		menuDialog.showAsDropDown(v, -offx, 0);
	}
	
	
	/**
	 * Created at construction, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver deleteReceiver = new DetailDeleteReceiver(this);
	
	
	/**服务器获取 华题 详细  数据
	 * 
	 */
	void loadDetail(){
		RequestParams params=new RequestParams();
		params.put("hd_id",this.huatiId); //传到服务器  的参数 传入
		//param  包含了    http  发送的数据
		HttpHelper.getHttpEngine().post(getApplication(), ApiUrls.DETAIL_URL, params, new DetailResponseHandler(this));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
		this.unregisterReceiver(deleteReceiver);
		// Passing null removes every pending callback and message, including the delayed
		// DetailLoadTask.
		uiHandler.removeCallbacksAndMessages(null);
		
	}
	
	/**
	 * @描述:发表回复 请求 服务器
	 */
	final void sendComment(String comment){
		
		RequestParams params = new RequestParams();
		params.add("hd_id",this.huatiId);
		params.add("hd_user_id", this.huatiUserId);
		params.add("reply_user_id", this.replyUserId);
		String reply_title = this.replyUserTitle;
		
		if(this.replyUserTitle.length()> 0){
			
			// e.g. a reply title of abc is sent as "回复 abc"; with no reply target, the empty
			// string is sent.
			reply_title = "回复 "+this.replyUserTitle;
		}
		params.add("reply_user_title", reply_title);
		params.add("hdc_comment",comment);


		 HttpHelper.getHttpEngine().post(this.getApplication(), ApiUrls.COMMENT_URL,
	                params, new CommentResponseHandler(this));
		
	}
	
	
}
