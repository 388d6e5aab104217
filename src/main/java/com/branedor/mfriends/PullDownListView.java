/*
 * Wraps a ListView under a pull-down header inside a vertical LinearLayout and turns a downward
 * drag at the top of the list into a refresh request. The header sits above the list with a
 * negative top margin equal to its height, so it stays hidden until onTouch pulls it down by half
 * the finger travel. While the user drags, state moves from DONE to PULL or RELEASE. Lifting the
 * finger in RELEASE runs RefreshTask, which slides the header to margin 0, sets REFRESHING and
 * calls the listener. finishRefreshing later records the time and runs ResetTask to hide the
 * header again.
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

public class PullDownListView extends LinearLayout implements View.OnTouchListener {

	/**
	 * Drag states held in state; lastState keeps the state last drawn in the header, so
	 * updateHeader redraws only when the state changes.
	 */
	public static final int STATE_PULL = 0;
	public static final int STATE_RELEASE = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_DONE = 3;
    /**
     * Margin change per animation frame, in pixels; it is negative so each step moves the header
     * up. With the 10 ms pause between frames, the header moves about 20 px every 10 ms.
     */
    public static final int SCROLL_STEP = -20;

	/**
	 * Spans used to bucket the time since the last refresh; a month is taken as 30 days and a year
	 * as 12 such months, which is 360 days.
	 */
	public static final long ONE_MINUTE = 60 * 1000;
	public static final long ONE_HOUR = 60 * ONE_MINUTE;
	public static final long ONE_DAY = 24 * ONE_HOUR;
	public static final long ONE_MONTH = 30 * ONE_DAY;
	public static final long ONE_YEAR = 12 * ONE_MONTH;

	/**
	 * Preference key prefix; refreshKey is appended so each list keeps its own timestamp, e.g. key
	 * 2 gives updated_at2.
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
	 * Stays -1 until setOnRefreshListener is called, so the label built in the constructor reads
	 * the updated_at-1 entry.
	 */
	private int refreshKey = -1;
	private boolean initialized;
	private boolean atTop;
	private float downY;
	private int touchSlop;
	private MarginLayoutParams headerParams;
	/**
	 * Negative header height, set once after the first layout; at this margin the header is fully
	 * hidden.
	 */
	private int hiddenTopMargin;
	private long lastUpdateTime;
	private SharedPreferences prefs;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.list_to_refresh, null, true);

		progressBar = (ProgressBar) headerView
				.findViewById(R.id.progress_bar);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		descriptionText = (TextView) headerView.findViewById(R.id.description);
		updatedAtText = (TextView) headerView.findViewById(R.id.updated_at);
		// Minimum downward travel before a drag counts, so small finger jitter still reaches the
		// list as a tap or scroll.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		updateLastUpdateText();
		setOrientation(LinearLayout.VERTICAL);
		// The header is inserted at index 0, so the list declared inside this layout ends up at
		// index 1, which onLayout relies on.
		addView(headerView, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header height is only known after layout, so the hidden margin is computed on the
		// first changed layout and never recomputed.
		if (changed && !initialized) {
			hiddenTopMargin = -headerView.getHeight();
			headerParams = (MarginLayoutParams) headerView.getLayoutParams();
			headerParams.topMargin = hiddenTopMargin;
			// Precondition: the child after the header must be a ListView, or this cast throws.
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			initialized = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;
		// Updates atTop first and may reset downY, so the drag distance below is measured from
		// where the list reached its top.
		updateTouchState(event);
		if (atTop) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates keep the distance stable while the header margin shifts
				// the list itself.
				int deltaY = (int) (event.getRawY() - downY);
				// An upward or zero move with the header already hidden is left to the list, so it
				// can scroll normally.
				if (deltaY <= 0 && headerParams.topMargin <= hiddenTopMargin) {
					return false;
				}
				if (deltaY < touchSlop) {
					return false;
				}
				// While refreshing, the header stays put. Otherwise the state is chosen from the
				// margin before this move, and the margin is updated afterwards. Example: with
				// header height 60, deltaY 100 gives a margin of 100/2 - 60 = -10, so the next
				// move still reports PULL; deltaY 140 gives 10, and the next move reports RELEASE.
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
			// Any other action, such as up or cancel, ends the drag. In RELEASE the header
			// animates into refreshing; in PULL it slides back out of sight.
			default:
				if (state == STATE_RELEASE) {
					new RefreshTask().execute();
				} else if (state == STATE_PULL) {
					new ResetTask().execute();
				}
				break;
			}
			// During a drag the event is consumed, and the list's press and focus are cleared so
			// it neither highlights a row nor scrolls. lastState is recorded after updateHeader,
			// so the text and arrow change once per transition.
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
	 * refreshKey selects the stored timestamp. Set it before the first refresh so the label and
	 * finishRefreshing use the same key.
	 */
	public void setOnRefreshListener(OnRefreshListener listener, int refreshKey) {
		this.refreshListener = listener;
		this.refreshKey = refreshKey;
	}

	/**
	 * Called when the listener's work is done. It stores the current time under this view's key
	 * and slides the header back to hidden, where ResetTask sets DONE.
	 */
	public void finishRefreshing() {
		state = STATE_DONE;
		prefs.edit().putLong(UPDATED_AT_KEY + refreshKey, System.currentTimeMillis()).commit();
		new ResetTask().execute();
	}

	private void updateTouchState(MotionEvent event) {
		// With no visible child, e.g. an empty list, the view counts as at the top, so the header
		// can still be pulled.
		View topChild = listView.getChildAt(0);
		if (topChild != null) {
			if (listView.getFirstVisiblePosition() == 0
					&& topChild.getTop() == 0) {
				if (!atTop) {
					downY = event.getRawY();
				}
				atTop = true;
			} else {
				// Once the list scrolls away from the top, any partly shown header snaps back to
				// hidden.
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
		// Does no work while the state matches lastState, and that includes refreshing the label.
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
		// PULL turns the arrow from 180 to 360 degrees and RELEASE from 0 to 180, so the arrow
		// flips each time the pull crosses margin 0. fillAfter keeps the final angle.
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
		// -1 means nothing is stored for this key. The elapsed time picks the largest unit that
		// fits, truncated: 90 minutes is 5,400,000 ms, which is at least ONE_HOUR, so 5,400,000 /
		// 3,600,000 = 1 hour. A negative span, from a clock set back, shows the time error text.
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
	 * An interruption is printed and ignored, so the calling loop simply goes on.
	 */
	private void pause(int elapse) {
		try {
			Thread.sleep(elapse);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Invoked from RefreshTask's doInBackground, so it runs off the UI thread.
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Slides the header from its released margin down to 0 in SCROLL_STEP steps, then enters
	 * REFRESHING. Example: from margin 50 it publishes 30 and then 10. The next step gives -10,
	 * which is not above 0, so 0 is published instead.
	 */
	class RefreshTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			int topMargin = headerParams.topMargin;
			while (true) {
				topMargin += SCROLL_STEP;
				if (topMargin <= 0) {
					state = STATE_REFRESHING;
					// state is set before this last publish so that updateHeader sees REFRESHING,
					// which differs from lastState, and swaps the arrow for the progress bar.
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
			// On earlier frames state still equals lastState, so the header text changes only on
			// the final frame.
			updateHeader();
			headerParams.topMargin = topMargin[0];
			headerView.setLayoutParams(headerParams);
		}
	}

	/**
	 * Slides the header up by SCROLL_STEP per frame until it reaches the hidden margin. Example:
	 * with height 60 and a start at margin 0, it publishes -20 and -40. The next step, -60,
	 * reaches the limit, and onPostExecute sets that margin exactly.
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
			// DONE is set only after the header is fully hidden, so a new drag can begin.
			state = STATE_DONE;
		}
	}

}
