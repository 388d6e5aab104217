/*
 * Ranking board whose list is filled page by page from DABANG_LIST_URL. loadList posts the page
 * number and size, and the request type travels with the reply to DabangListResponseHandler.
 * pageNow and isLastPage decide which page is asked for next, and lastPage holds the rows last
 * received. A draggable button opens the publish popup built in showRoundCornerDialog.
 */
package com.branedor.mfriends;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.branedor.model.DabangItem;
import com.branedor.model.UserInfo;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking board: posts from DABANG_LIST_URL, paged by pulling the list both ways, and a
 * draggable button that opens the publish popup.
 */
public class DabangActivity extends Activity {

	private PullToRefreshListView listView;
	DabangAdapter adapter;
	UserInfo userInfo;
	View dialogParent;

	private int pageNow = 1;
	/**
	 * Rows asked for per request; pageNow counts pages of this size.
	 */
	int pageSize = 10;
	boolean isLastPage = false;

	/**
	 * The rows of the last page received.
	 */
	private ArrayList<DabangItem> lastPage = new ArrayList<DabangItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dabang_act);

		userInfo = (UserInfo) getApplication();
		dialogParent = findViewById(R.id.dabang_parent);
		listView = (PullToRefreshListView) findViewById(R.id.dabang_listview);
		// BOTH lets the list be pulled from the top and from the bottom, and each pull is reported
		// to DabangRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new DabangAdapter(this, userInfo, new ArrayList<DabangItem>());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new DabangRefreshListener(this));
		listView.setOnItemClickListener(new DabangItemClickListener(this));

		findViewById(R.id.dabang_close_btn).setOnClickListener(new CloseClickListener(this));
		View publishButton = findViewById(R.id.dabang_publish_btn);
		publishButton.setOnTouchListener(new DragTouchListener(this));
		publishButton.setOnClickListener(new RoundCornerDialogClickListener(this));

		// The first load uses "up", so it always asks for page 1.
		loadList("up");
	}

	/**
	 * "up" asks for page 1; "down" for the next page, and for nothing once isLastPage is set.
	 */
	void loadList(String type) {
		if (type.equals("up")) {
			pageNow = 1;
		} else if (isLastPage) {
			return;
		}
		RequestParams params = new RequestParams();
		// Post-increment sends the current page and then advances it. After an "up" request sends
		// 1, pageNow is 2, so the next "down" asks for page 2, then 3.
		params.add("pageNow", "" + pageNow++);
		params.add("pageSize", "" + pageSize);
		HttpHelper.getHttpEngine().post(getApplication(), ApiUrls.DABANG_LIST_URL, params,
				new DabangListResponseHandler(this, type));
	}

	/**
	 * Copies the rows into an ArrayList and keeps it as the last page received.
	 */
	ArrayList<DabangItem> toItemList(List<DabangItem> list) {
		// Copying detaches lastPage from the caller's list, so later changes to that list leave
		// lastPage as it is. The list returned is the stored one itself.
		lastPage = new ArrayList<DabangItem>(list);
		return lastPage;
	}

	ArrayList<DabangItem> getLocalList() {
		return lastPage;
	}

	/**
	 * The publish popup over parent: the text, the gender for d_gender, submit and cancel.
	 */
	void showRoundCornerDialog(Activity activity, View parent) {
		View popupView = LayoutInflater.from(activity).inflate(R.layout.dabang_publish, null);
		EditText field = (EditText) popupView.findViewById(R.id.dabang_publish_text);
		RadioGroup group = (RadioGroup) popupView.findViewById(R.id.dabang_publish_gender);
		PopupWindow window = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupView.findViewById(R.id.dabang_publish_submit).setOnClickListener(
				new PublishClickListener(this, group, popupView, field, window));
		popupView.findViewById(R.id.dabang_publish_cancel).setOnClickListener(
				new DismissClickListener(this, window));
		// The popup is centered in the window that holds parent, with no offset.
		window.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	class LoadListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				// The one-second wait runs off the UI thread. An interrupt cuts it short, and
				// onPostExecute still runs.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the wait and ends the list's pull-to-refresh animation.
			listView.onRefreshComplete();
		}
	}
}
