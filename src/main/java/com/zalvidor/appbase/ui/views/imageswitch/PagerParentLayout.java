/*
 * Container that settles touch between a nested ViewPager and a scrolling parent such as a
 * ListView or ScrollView. It never intercepts events itself; on each event it tells its parent
 * whether the parent may intercept. Vertical drags and swipes past the pager's ends go to the
 * parent, and other horizontal drags stay with the pager. It can also be collapsed to zero height
 * when it was given list or frame layout params.
 */
package com.zalvidor.appbase.ui.views.imageswitch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * <p>此类为父容器控件，用于适配listview,scrollview下嵌套ImageSwitcher控件时的冲突问题，对于viewpager,需要在控件实力上,调用setViewPager((ViewPager viewPager,boolean touchFlag))方法</p>
 */
public class PagerParentLayout extends RelativeLayout {
	
	/**
	 * Down position in this view's coordinates, compared against every later move.
	 */
	private float startX,startY;
	private ViewPager viewPager;
	private boolean touchFlag;
	private AbsListView.LayoutParams abLayoutParams;
	private FrameLayout.LayoutParams scLayoutParams;

	public PagerParentLayout(Context context) {
		super(context);
	}

	public PagerParentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public PagerParentLayout(Context context, android.widget.AbsListView.LayoutParams layoutParams) {
		super(context);
		setAbLayoutParams(layoutParams);
	}

	public PagerParentLayout(Context context, FrameLayout.LayoutParams layoutParams) {
		super(context);
		setScLayoutParams(layoutParams);
	}

	public PagerParentLayout(Context context, ViewGroup.LayoutParams layoutParams) {
		super(context);
		setVgLayoutParams(layoutParams);
	}
	
	public void setAbLayoutParams(android.widget.AbsListView.LayoutParams layoutParams){
		this.setLayoutParams(layoutParams);
		this.abLayoutParams = layoutParams;
	}
	
	public void setScLayoutParams(FrameLayout.LayoutParams layoutParams){
		this.setLayoutParams(layoutParams);
		this.scLayoutParams = layoutParams;
	}
	
	public void setVgLayoutParams(ViewGroup.LayoutParams layoutParams){
		this.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		try {
			// Every branch only calls requestDisallowInterceptTouchEvent: true keeps the gesture
			// here, and false lets the parent take it.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = ev.getX();
				startY = ev.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:

				// With vertical travel over 30 px the parent gets the gesture. With under 30 px
				// vertical and over 5 px horizontal it is kept unless the pager is at an edge.
				// Exactly 30 px vertical, or tiny horizontal travel, also keeps it.
				if (startX == ev.getX() && startY == ev.getY()) {
					getParent().requestDisallowInterceptTouchEvent(true);
				} else if (Math.abs(startY - ev.getY()) > 30) {

					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					if (Math.abs(startY - ev.getY()) < 30
							&& Math.abs(startX - ev.getX()) > 5) {

						if (viewPager != null && touchFlag) {
							
							// A finger moving left on the last page, or right on the first, cannot
							// move the pager further; on 3 pages at item 2, a drag from x=200 to
							// x=150 hands the gesture to the parent.
							if (((startX > ev.getX()
									&& viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) || 
									(startX < ev.getX() && viewPager.getCurrentItem() == 0))) {
								getParent().requestDisallowInterceptTouchEvent(false);
							} else {
								getParent().requestDisallowInterceptTouchEvent(true);
							}

						} else {
							getParent().requestDisallowInterceptTouchEvent(true);
						}
					} else {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			}
		} catch (IllegalArgumentException e) {
			// Such failures are only logged, and the event is still not intercepted.
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return false;
	}

	protected void setViewPager(ViewPager vPager) {
		setViewPager(vPager, false);
	}

	/**
	 * 
	 * @param viewPager
	 * @param touchFlag 如果需要适配viewPager该参数值需设置为：true
	 */
	protected void setViewPager(ViewPager viewPager, boolean touchFlag) {
		// touchFlag false, as set by the one-argument overload, turns off the edge hand-off, so
		// horizontal drags always stay here.
		this.viewPager = viewPager;
		this.touchFlag = touchFlag;
		// Forces the pager to fill this layout, replacing its own layout params.
		RelativeLayout.LayoutParams layoutParamsVP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(layoutParamsVP);
	}

	public ViewPager getViewPager() {
		return this.viewPager;
	}

	public void setVisibilityGone() {
		// Only params from the list or frame constructors are remembered, and a view using them is
		// collapsed to zero height. Params set through setVgLayoutParams, or none at all, fall
		// through to GONE.
		if(abLayoutParams != null){
			abLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
			setLayoutParams(abLayoutParams);
		}else if(scLayoutParams != null){
			scLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
			setLayoutParams(scLayoutParams);
		}else{
			setVisibility(GONE);
		}
	}
}
