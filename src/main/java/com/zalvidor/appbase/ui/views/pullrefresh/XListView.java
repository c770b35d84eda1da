/*
 * Grows the header's inner content when the user pulls down at the top of the list, and the
 * footer's bottom padding when the user pulls up at the bottom. Releasing past headerHeight calls
 * onRefresh or onLoadMore on the listener. The refreshing and loading flags stay set until the
 * caller ends them with stopRefresh or finishRefreshOrLoad. While a refresh runs no load-more
 * starts, and updateHeader and updateFooter rebuild the texts from these flags and the current
 * sizes.
 */
package com.zalvidor.appbase.ui.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. It adds one header (the refresh header, so list
 * position - 1 is the adapter index) and one footer (load-more; a click on it loads more too).
 * Pull-refresh and pull-load are on by default; auto-load (loading more when a scroll reaches the
 * end) is off until setAutoLoadEnable(true).
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Finger travel per pixel of header or footer growth. */
	private static final float PULL_RATIO = 1.8f;

	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean autoLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime;
	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	/**
	 * -1 marks that no finger position is being tracked; it is reset on every release or cancel.
	 */
	private float lastY = -1;

	/**
	 * Serves as the header height held during a refresh and as the distance a pull must pass to
	 * refresh or to load more, for the footer as well.
	 */
	private final int headerHeight;
	private final int footerPadding;
	private final LinearLayout headerContent;
	private final ProgressBar headerProgress;
	private final TextView headerText;
	private final LinearLayout footerContent;
	private final ProgressBar footerProgress;
	private final TextView footerText;
	/**
	 * Extra footer bottom padding in pixels from the current upward pull; it is 0 when the footer
	 * is not pulled.
	 */
	private int footerPull;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		footerPadding = (int) (12 * density);

		headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerContent.addView(headerProgress);
		headerContent.addView(headerText);
		LinearLayout header = new LinearLayout(context);
		// The content starts at height 0, so the header takes no space until pulled. Wrapping it
		// in a LinearLayout gives it the LinearLayout.LayoutParams that setHeaderHeight casts to.
		header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The header is added as not selectable at list position 0, so adapter index = position -
		// 1.
		addHeaderView(header, null, false);

		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(0, footerPadding, 0, footerPadding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(GONE);
		footerText = new TextView(context);
		footerContent.addView(footerProgress);
		footerContent.addView(footerText);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		// ListView keeps one scroll listener, so a later setOnScrollListener call would replace
		// this one and end auto-load and scroll-state tracking.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
			}

			@Override
			public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
				// Only a scroll the user makes loads more, so a short list that fits on the screen
				// does not load page after page by itself.
				if (autoLoadEnable && scrollState != SCROLL_STATE_IDLE && first + visibleCount >= totalCount) {
					startLoadMore();
				}
			}
		});
		// Sets the idle texts before the first pull.
		updateHeader();
		updateFooter();
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// A running refresh keeps its header until stopRefresh collapses it.
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Only the content is hidden; the footer item itself stays in the list.
		footerContent.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeader();
	}

	/** Shows the refresh header and calls onRefresh, unless a refresh is already running. */
	public void autoRefresh() {
		// This also works with pull-refresh off: the header stays collapsed, but onRefresh is
		// still called.
		if (!refreshing) {
			startRefresh();
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
			updateHeader();
		}
	}

	/** Ends a running refresh and a running load-more. */
	public void finishRefreshOrLoad() {
		stopRefresh();
		if (loading) {
			loading = false;
			updateFooter();
		}
	}

	/** As finishRefreshOrLoad(), and shows time as the last refresh time. */
	public void finishRefreshOrLoad(String time) {
		setRefreshTime(time);
		finishRefreshOrLoad();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			lastY = ev.getRawY();
		} else if (action == MotionEvent.ACTION_MOVE) {
			// A MOVE with no DOWN seen starts tracking at the current point, so its dy is 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// Example: a 90 px finger move down gives dy = 50; the cast truncates toward zero.
			int dy = (int) ((ev.getRawY() - lastY) / PULL_RATIO);
			lastY = ev.getRawY();
			int visible = headerContent.getLayoutParams().height;
			// Because of visible > 0, an upward move can shrink a header that is partly pulled.
			// setSelection(0) keeps the list pinned to the top while the header grows.
			if (pullRefreshEnable && !refreshing && atTop() && (visible > 0 || dy > 0)) {
				setHeaderHeight(visible + dy);
				updateHeader();
				setSelection(0);
			} else if (pullLoadEnable && !loading && !refreshing && atBottom() && (footerPull > 0 || dy < 0)) {
				// An upward pull has a negative dy, so the footer grows: a 36 px move gives dy =
				// -20 and footerPull rises by 20. The max stops it below 0 when the finger goes
				// back down.
				footerPull = Math.max(0, footerPull - dy);
				footerContent.setPadding(0, footerPadding, 0, footerPadding + footerPull);
				updateFooter();
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			lastY = -1;
			boolean up = action == MotionEvent.ACTION_UP;
			if (!refreshing && headerContent.getLayoutParams().height > 0) {
				// Only a real lift past the threshold refreshes, and a cancel just collapses.
				// Example: headerHeight 180 px (60 dp at density 3) needs more than 180 px of
				// header, so more than 324 px of finger travel.
				if (up && pullRefreshEnable && headerContent.getLayoutParams().height > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
					updateHeader();
				}
			}
			// The footer always springs back; it loads only on a lift past the same threshold as
			// the header.
			if (footerPull > 0) {
				boolean load = up && footerPull > headerHeight;
				footerPull = 0;
				footerContent.setPadding(0, footerPadding, 0, footerPadding);
				updateFooter();
				if (load) {
					startLoadMore();
				}
			}
		}
		// Every event still reaches ListView, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	private boolean atTop() {
		// The list is at the top when the header row is first and its top is not above the list
		// padding; an empty list counts as at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	private boolean atBottom() {
		return getLastVisiblePosition() == getCount() - 1
				&& (getChildCount() == 0 || getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getListPaddingBottom());
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(pullRefreshEnable ? headerHeight : 0);
		updateHeader();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// This one guard covers the footer click, auto-load and the pull-up release.
		if (!pullLoadEnable || loading || refreshing) {
			return;
		}
		loading = true;
		updateFooter();
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Clamping at 0 keeps an upward move from giving a negative height, which LayoutParams
		// would read as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
		params.height = Math.max(0, height);
		headerContent.setLayoutParams(params);
	}

	private void updateHeader() {
		String state;
		if (refreshing) {
			state = "正在刷新...";
		} else if (headerContent.getLayoutParams().height > headerHeight) {
			state = "松开刷新数据";
		} else {
			state = "下拉刷新";
		}
		headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
		// The last-refresh time is added on a second line only once a time has been set.
		headerText.setText(refreshTime == null ? state : state + "\n最近更新：" + refreshTime);
	}

	private void updateFooter() {
		footerProgress.setVisibility(loading ? VISIBLE : GONE);
		// The footer text follows the same order: loading, then pulled past headerHeight, then
		// idle.
		footerText.setText(loading ? "正在加载..." : footerPull > headerHeight ? "松开载入更多" : "查看更多");
	}
}
