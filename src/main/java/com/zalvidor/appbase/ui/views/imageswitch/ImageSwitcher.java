/*
 * Auto-playing banner: a ViewPager of caller-supplied views with either a dot indicator or an
 * "n/total" text, plus a click callback that carries the item index. A java.util.Timer fires every
 * 5 seconds on its own thread and posts the next page index to a Handler, which moves the pager on
 * the thread that built the view. The timer is cancelled when the view leaves the window and
 * rebuilt when it returns, resuming playback if it had been started.
 */
package com.zalvidor.appbase.ui.views.imageswitch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.adapters.BasePagerAdapter;
import com.zalvidor.appbase.ui.views.indicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageSwitcher extends PagerParentLayout {
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	private TextView tv_indicator;
	private BasePagerAdapter pagerAdapter;
	private Timer timer;
	private Handler handler;
	private BannerTimerTask bannerTimerTask;
	private OnViewItemClickListener onViewItemClickListener;

	public ImageSwitcher(Context context) {
		super(context);
		initViews();
	}

	public ImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ImageSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ImageSwitcher(Context context, AbsListView.LayoutParams params) {
		super(context, params);
		initViews();
	}

	public ImageSwitcher(Context context, FrameLayout.LayoutParams params) {
		super(context, params);
		initViews();
	}

	public ImageSwitcher(Context context, ViewGroup.LayoutParams params) {
		super(context, params);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_image_switcher, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		tv_indicator = (TextView) findViewById(R.id.tv_indicator);

		// touchFlag true makes the parent layout pass sideways swipes outward once the pager is at
		// its first or last page.
		setViewPager(viewPager, true);

		timer = new Timer();
		// The Handler is created on the constructing thread, normally the UI thread, so page
		// changes sent from the timer thread run there.
		handler = new TimerHandler(viewPager);
	}

	public void setViewItems(List<View> viewList) {
		setViewItems(viewList, 1);
	}
	
	/**
	 * type 1 shows the dots, 2 the text counter, and 0 hides both; both are also hidden with one
	 * page or fewer, kept as INVISIBLE so they still take their space. The first call creates the
	 * adapter, and later calls swap its data.
	 */
	public void setViewItems(List<View> viewList, int type) {
		if (pagerAdapter == null) {
			pagerAdapter = new BasePagerAdapter(viewList);
			viewPager.setAdapter(pagerAdapter);
			indicator.setViewPager(viewPager);
		} else {
			pagerAdapter.resetData(viewList);
		}
		
		if(viewList.size()>1 && type != 0){
			if(type == 1){ // 圆点形状器
				indicator.setVisibility(VISIBLE);
				tv_indicator.setVisibility(GONE);
			}else if(type == 2){ // 文字形状器
				indicator.setVisibility(GONE);
				tv_indicator.setVisibility(VISIBLE);
			}
		} else {
			indicator.setVisibility(INVISIBLE);
			tv_indicator.setVisibility(INVISIBLE);
		}

		// Each view gets the index of its place in this list, which is passed to the item click
		// callback.
		for (int i = 0; i < viewList.size(); i++) {
			viewList.get(i).setOnClickListener(new ViewItemClickListener(i));
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Updated while scrolling rather than on selection; position is the leftmost
				// visible page, so a 3-page banner settled on page 1 reads "2/3".
				tv_indicator.setText((position + 1) + "/" + pagerAdapter.getCount());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 方法描述：自动播放
	 */
	public void startBannerPlay() {
		if (null == timer)
			return;
		// A cancelled TimerTask cannot be scheduled again, so a fresh one replaces any previous
		// one; the first advance comes 5 seconds after the call.
		if (null != bannerTimerTask)
			bannerTimerTask.cancel();
		bannerTimerTask = new BannerTimerTask();
		timer.schedule(bannerTimerTask, 5 * 1000, 5 * 1000);
	}

	/**
	 * 方法描述：停止自动播放
	 */
	public void stopBannerPlay() {
		if (null != bannerTimerTask)
			bannerTimerTask.cancel();
		// Clearing the task also stops onAttachedToWindow from restarting playback.
		bannerTimerTask = null;
	}

	/**
	 * A banner put back on the screen (a list header scrolled back in) gets a new timer, and plays
	 * again if it was playing when it was removed.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (null == timer) {
			timer = new Timer();
			// A non-null task means playback was on when the view was detached.
			if (null != bannerTimerTask)
				startBannerPlay();
		}
	}

	/**
	 * Removed from the screen, the banner ends its timer thread, which would otherwise hold it.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The task field is left set here so that a later attach knows to resume.
		timer.cancel();
		timer = null;
	}

	class BannerTimerTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the timer thread, so it only computes the next index and hands it to the
			// handler. With 4 pages, page 3 wraps to 0 and page 1 goes to 2.
			Message msg = new Message();
			if (pagerAdapter.getCount() <= 1) {
				stopBannerPlay();
			} else {
				if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
					msg.what = 0;
				} else {
					msg.what = viewPager.getCurrentItem() + 1;
				}
				handler.sendMessage(msg);
			}
		}

	}

	public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
		this.onViewItemClickListener = onViewItemClickListener;
	}

	class ViewItemClickListener implements OnClickListener {
		int index;

		public ViewItemClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// The callback is read at click time, so it may be set before or after setViewItems.
			if (onViewItemClickListener != null) {
				onViewItemClickListener.onViewItemClick(index, v);
			}
		}
	}

	public interface OnViewItemClickListener {
		void onViewItemClick(int index, View view);
	}

	private static class TimerHandler extends Handler {

		/**
		 * A weak reference keeps queued messages from holding the pager once the banner is gone.
		 */
		private WeakReference<ViewPager> viewPagerWeakReference;

		public TimerHandler(ViewPager viewPager) {
			viewPagerWeakReference = new WeakReference<ViewPager>(viewPager);
		}

		@Override
		public void handleMessage(Message msg) {
			ViewPager viewPager = viewPagerWeakReference.get();
			if (viewPager != null) {
				viewPager.setCurrentItem(msg.what);
			}
		}
	}
}
