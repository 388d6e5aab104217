/*
 * Places a hidden header above a ListView in a vertical LinearLayout and lets a drag at the list's
 * top pull the header into view by half the finger distance. onLayout hides the header behind a
 * negative top margin and hooks this view's onTouch onto the list. onTouch tracks whether the list
 * is at its top and moves state between PULL and RELEASE from the header margin. On release,
 * RefreshTask or ResetTask animates the margin. The caller's listener runs once REFRESHING is
 * reached, and the caller must then call finishRefreshing to save the timestamp and hide the
 * header.
 */
package com.branedor.mfriends;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A pulldown to refresh ListView.
 * 
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	/**
	 * State codes; lastState remembers the last one drawn, so header text and arrow only change on
	 * a transition.
	 */
	public static final int STATE_PULL = 0;
	public static final int STATE_RELEASE = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_DONE = 3;
    /**
     * Pixels per animation frame, negative so the margin shrinks and the header moves up; frames
     * are 10 ms apart.
     */
    public static final int SCROLL_STEP = -20;

	/**
	 * Units for the age label: a month is counted as 30 days and a year as 360 days.
	 */
	public static final long ONE_MINUTE = 60 * 1000;
	public static final long ONE_HOUR = 60 * ONE_MINUTE;
	public static final long ONE_DAY = 24 * ONE_HOUR;
	public static final long ONE_MONTH = 30 * ONE_DAY;
	public static final long ONE_YEAR = 12 * ONE_MONTH;

	/**
	 * refreshKey is appended to this prefix, so key 5 reads and writes updated_at5.
	 */
	private static final String UPDATED_AT_KEY = "updated_at";

	private View headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView descriptionText;
	private TextView updatedAtText;
	private ListView listView;
	private OnRefreshListener refreshListener;

	private int state = STATE_DONE;
	private int lastState = state;
	/**
	 * -1 until setOnRefreshListener supplies a key; the constructor's label is built from this
	 * default.
	 */
	private int refreshKey = -1;
	private boolean initialized;
	private boolean atTop;
	private float downY;
	private int touchSlop;
	private MarginLayoutParams headerParams;
	/**
	 * Minus the header height, recorded after the first layout; the margin at which the header is
	 * completely out of view.
	 */
	private int hiddenTopMargin;
	private long lastUpdateTime;
	private SharedPreferences prefs;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.list_to_refresh, null, true);
		
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.progress_bar);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		descriptionText = (TextView) headerView.findViewById(R.id.description);
		updatedAtText = (TextView) headerView.findViewById(R.id.updated_at);	
		// Drags shorter than this many pixels are passed to the list untouched.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
		updateLastUpdateText();
		setOrientation(LinearLayout.VERTICAL);
		// Putting the header first leaves the child declared in layout XML at index 1, the index
		// onLayout reads.
		addView(headerView, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header's height is zero before layout, so the hidden margin is taken on the first
		// changed layout and is not taken again.
		if (changed && !initialized) {
			hiddenTopMargin = -headerView.getHeight();
			headerParams = (MarginLayoutParams) headerView.getLayoutParams();
			headerParams.topMargin = hiddenTopMargin;
			// The view after the header must be a ListView; anything else makes this cast throw.
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			initialized = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		boolean consume = false;
		// May set downY to the current position when the list has just reached its top, so the
		// pull is measured from there.
		updateTouchState(event);
		if (atTop) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Screen coordinates are used because the list moves on screen as the header
				// margin grows.
				int deltaY = (int) (event.getRawY() - downY);
				// Upward movement with the header fully hidden belongs to the list, which then
				// scrolls as usual.
				if (deltaY <= 0 && headerParams.topMargin <= hiddenTopMargin) {
					return false;
				}
				if(deltaY < touchSlop){
					return false;
				}
				// The new state comes from the margin left by the previous move, before this
				// move's margin is set. Example: with header height 80, deltaY 120 gives 60 - 80 =
				// -20 (next move PULL), and deltaY 200 gives 20 (next move RELEASE). During
				// REFRESHING the header is not moved.
				if (state != STATE_REFRESHING) {
					if (headerParams.topMargin > 0) {
						state = STATE_RELEASE;
					} else {
						state = STATE_PULL;
					}
					headerParams.topMargin = (deltaY / 2) + hiddenTopMargin;
					headerView.setLayoutParams(headerParams);
				}
				break;
			// Up, cancel and other actions end the drag: RELEASE starts the refresh slide, and
			// PULL slides the header away.
			default:
				if (state == STATE_RELEASE) {
					new RefreshTask().execute();
				} else if (state == STATE_PULL) {
					new ResetTask().execute();
				}
				break;
			}
			// Only while pulling or released is the event consumed. The list loses its pressed and
			// focus state so no row reacts, and lastState is updated after the header is redrawn.
			if (state == STATE_PULL || state == STATE_RELEASE) {
				updateHeader();
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				lastState = state;
				consume = true;
			}
		}
		return consume;
	}

	/**
	 * The key decides which timestamp the label and finishRefreshing use, so it should be set
	 * before refreshing.
	 */
	public void setOnRefreshListener(OnRefreshListener listener, int refreshKey) {
		this.refreshListener = listener;
		this.refreshKey = refreshKey;
	}

	/**
	 * Saves the current time for this key and starts ResetTask, whose onPostExecute sets DONE
	 * again after the header is hidden.
	 */
	public void finishRefreshing() {
		state = STATE_DONE;
		prefs.edit().putLong(UPDATED_AT_KEY + refreshKey, System.currentTimeMillis()).commit();
		new ResetTask().execute();
	}

	private void updateTouchState(MotionEvent event) {
		// An empty list has no child at index 0 and is treated as being at its top.
		View topChild = listView.getChildAt(0);
		if (topChild != null) {
			if (listView.getFirstVisiblePosition() == 0
					&& topChild.getTop() == 0) {
				if (!atTop) {
					downY = event.getRawY();
				}
				atTop = true;
			} else {
				// When the list is no longer at its top, a partly pulled header is hidden at once.
				if (headerParams.topMargin != hiddenTopMargin) {
					headerParams.topMargin = hiddenTopMargin;
					headerView.setLayoutParams(headerParams);
				}
				atTop = false;
			}
		} else {
			atTop = true;
		}
	}

	private void updateHeader() {
		// Returns without changes when state equals lastState; the time label is only refreshed
		// alongside a state change.
		if (lastState != state) {
			if (state == STATE_PULL) {
				descriptionText.setText(getResources().getString(
						R.string.pull_to_refresh));
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == STATE_RELEASE) {
				descriptionText.setText(getResources().getString(
						R.string.release_to_refresh));
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == STATE_REFRESHING) {
				descriptionText.setText(getResources().getString(
						R.string.refreshing));
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
			}
			updateLastUpdateText();
		}
	}

	private void rotateArrow() {
		float pivotX = arrowImage.getWidth() / 2f;
		float pivotY = arrowImage.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		// Entering PULL rotates the arrow 180 to 360 degrees and entering RELEASE 0 to 180,
		// flipping it as the margin crosses 0. fillAfter holds the end angle after the 100 ms run.
		if (state == STATE_PULL) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (state == STATE_RELEASE) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		arrowImage.startAnimation(animation);
	}

	private void updateLastUpdateText() {
		String text = "";
		// A missing entry yields -1 and the not-updated text; a negative span shows the time error
		// text. Otherwise the span is divided by the largest unit it reaches, e.g. 3 days and 5
		// hours is at least ONE_DAY but under ONE_MONTH, so it shows 3 days.
		lastUpdateTime = prefs.getLong(UPDATED_AT_KEY + refreshKey, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		long timeIntoFormat;
		String updateAtValue;
		if (lastUpdateTime == -1) {
			text = getResources().getString(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			text = getResources().getString(R.string.time_error);
		} else if (timePassed < ONE_MINUTE) {
			text = getResources().getString(R.string.updated_just_now);
		} else if (timePassed < ONE_HOUR) {
			timeIntoFormat = timePassed / ONE_MINUTE;
			updateAtValue = timeIntoFormat + "分钟";
			text = String.format(getResources().getString(R.string.updated_at),
					updateAtValue);
		} else if (timePassed < ONE_DAY) {
			timeIntoFormat = timePassed / ONE_HOUR;
			updateAtValue = timeIntoFormat + "小时";
			text = String.format(getResources().getString(R.string.updated_at),
					updateAtValue);
		} else if (timePassed < ONE_MONTH) {
			timeIntoFormat = timePassed / ONE_DAY;
			updateAtValue = timeIntoFormat + "天";
			text = String.format(getResources().getString(R.string.updated_at),
					updateAtValue);
		} else if (timePassed < ONE_YEAR) {
			timeIntoFormat = timePassed / ONE_MONTH;
			updateAtValue = timeIntoFormat + "个月";
			text = String.format(getResources().getString(R.string.updated_at),
					updateAtValue);
		} else {
			timeIntoFormat = timePassed / ONE_YEAR;
			updateAtValue = timeIntoFormat + "年";
			text = String.format(getResources().getString(R.string.updated_at),
					updateAtValue);
		}
		updatedAtText.setText(text);
	}

	/**
	 * The interrupt is printed and swallowed, and the frame loop keeps running.
	 */
	private void pause(int elapse) {
		try {
			Thread.sleep(elapse);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * onRefresh is called inside RefreshTask's doInBackground, on a background thread.
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Moves the header from where it was released down to margin 0 in 20 px frames, then sets
	 * REFRESHING and calls the listener. Example: from 45 it publishes 25 and 5; the step to -15
	 * triggers the final publish of 0.
	 */
	class RefreshTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			int topMargin = headerParams.topMargin;
			while (true) {
				topMargin += SCROLL_STEP;
				if (topMargin <= 0) {
					state = STATE_REFRESHING;
					// Because state changed just before this publish, updateHeader sees it differ
					// from lastState and shows the progress bar in place of the arrow.
					publishProgress(0);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
					return null;
				}
				publishProgress(topMargin);
				pause(10);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			// Before the final frame, state still equals lastState, so this call leaves the header
			// unchanged.
			updateHeader();
			headerParams.topMargin = topMargin[0];
			headerView.setLayoutParams(headerParams);
		}
	}

	/**
	 * Raises the header 20 px per frame until it reaches hiddenTopMargin. Example: height 80 from
	 * margin 0 publishes -20, -40 and -60, then -80 ends the loop and onPostExecute applies -80
	 * exactly.
	 */
	class ResetTask extends AsyncTask<Void, Integer, Integer> {

		@Override
		protected Integer doInBackground(Void... arg0) {
			int topMargin = headerParams.topMargin;
			while (true) {
				topMargin += SCROLL_STEP;
				if (topMargin <= hiddenTopMargin) {
					return hiddenTopMargin;
				}
				publishProgress(topMargin);
				pause(10);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			headerParams.topMargin = topMargin[0];
			headerView.setLayoutParams(headerParams);
		}

		@Override
		protected void onPostExecute(Integer topMargin) {
			headerParams.topMargin = topMargin;
			headerView.setLayoutParams(headerParams);
			// Marks DONE only once the header is fully hidden.
			state = STATE_DONE;
		}
	}

}
