/*
 * Builds one tab per page of the bound ViewPager's adapter and keeps exactly the pager's current
 * tab selected. It registers itself as the pager's page-change listener, moves the highlight on
 * each selection and passes every callback on to the optional outer listener. A tab click only
 * moves the pager; the highlight then follows through onPageSelected. notifyDataSetChanged and
 * setCurrentItem use the bound pager, so setViewPager must run first.
 */
package com.zalvidor.appbase.ui.views.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width tabs, one per page of the bound ViewPager, labelled with the adapter's page
 * titles. The current tab is highlighted; a click on a tab shows its page. Page changes are
 * forwarded to the listener given to setOnPageChangeListener.
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {

	/**
	 * The selected state set comes first because a ColorStateList takes the first set that
	 * matches; the empty set matches any state, so every tab that is not selected gets the second
	 * colour.
	 */
	private static final ColorStateList TAB_COLORS = new ColorStateList(
			new int[][] { { android.R.attr.state_selected }, {} }, new int[] { 0xFF1E88E5, 0xFF555555 });

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager returns early, so the listener is not added twice and the tabs
		// are not rebuilt.
		if (viewPager == view) {
			return;
		}
		// The adapter is checked before the old pager is released, so a failed bind leaves the
		// previous binding in place.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// Binding comes first because setCurrentItem throws while no pager is bound.
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		// The tab is marked here directly, whether or not the pager reports a page change for this
		// call.
		selectTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Old tabs are dropped so the tab count always equals the adapter's count.
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// Sets 10 dp of top and bottom padding in pixels, e.g. 30 px at density 3.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			// The final copy gives each click listener its own page index.
			final int index = i;
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(TAB_COLORS);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 shares the row equally: with 3 tabs in a 900 px row, each tab
			// is 300 px wide.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// After a rebuild no tab is selected until the pager's current page is marked again.
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// An index outside the tabs leaves every tab unselected.
			getChildAt(i).setSelected(i == index);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
