/*
 * Hosts a tabbed pager in which subclasses fill titles and fragments, and initData builds a
 * FragmentPagerAdapter over them, binds the ViewPager to the TabPageIndicator and adds one
 * NumLayout item per title. The page count comes from titles, and each page is asked of
 * getPagerItem, so a subclass can swap the stored fragment. The indicator area is hidden when
 * hideIndicator returns true or there is at most one title. The activity is registered as the
 * indicator's page-change listener, but its handlers do nothing unless overridden.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.views.indicator.NumLayout;
import com.zalvidor.appbase.ui.views.indicator.TabPageIndicator;

public class BaseViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	protected View indicatorLayout;
	protected TabPageIndicator indicator;
	protected NumLayout numLayout;
	protected FragmentPagerAdapter adapter;
	protected ViewPager pager;
	/**
	 * Both arrays start empty, so the count is 0 if a subclass sets neither; they must be assigned
	 * before initData, which reads titles.length for the offscreen limit and the NumLayout items.
	 */
	protected String[] titles = new String[] {};
	protected Fragment[] fragments = new Fragment[] {};


	@Override
	public int getContextViewId() {
		return R.layout.activity_base_viewpager;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		indicatorLayout = findViewById(R.id.indicator_layout);  
		indicator = (TabPageIndicator) findViewById(R.id.indicator);  
		indicator.setOnPageChangeListener(this);  
		pager = (ViewPager) findViewById(R.id.viewpager);
		numLayout = (NumLayout) findViewById(R.id.indicator_num_layout);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// A limit equal to the page count keeps every created page alive, e.g. three titles give a
		// limit of 3.
		pager.setOffscreenPageLimit(titles.length);
		indicator.setViewPager(pager);
		if (hideIndicator()) {
			indicatorLayout.setVisibility(View.GONE);
		} else {
			// A single tab offers nothing to switch to, so the indicator area is hidden even when
			// hideIndicator returns false.
			if (titles.length <= 1) {
				indicatorLayout.setVisibility(View.GONE);
			}	
		}
		for (String title : titles) {
			numLayout.addItemView(title);
		}
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	protected boolean hideIndicator() {
		return false;
	}
	
	/**
	 * 自定义Fragment
	 * @param position
	 * @param defaultFragment 默认fragment
	 * @return
	 */
	protected Fragment getPagerItem(int position, Fragment defaultFragment) {
		// FragmentPagerAdapter calls getItem only when a page's fragment is not yet in the
		// FragmentManager, so this hook affects only the first creation of each page.
		return defaultFragment;
	}
	
	
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		 
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm); 
		}
		
		@Override
		public Fragment getItem(int position) {
			// Indexed by the same position as titles, so fragments must hold at least
			// titles.length entries or this throws ArrayIndexOutOfBoundsException.
			Fragment fragment = fragments[position];
			fragment = getPagerItem(position,fragment);
			return fragment;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position % titles.length];
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}

}
