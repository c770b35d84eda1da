/*
 * Pager fragment whose layout holds a tab indicator, a ViewPager and a number row; subclasses fill
 * titles and fragments, and initData wires them together through a FragmentPagerAdapter on the
 * child fragment manager. The page count comes from titles, and page i shows fragments[i] after
 * getPagerItem, so fragments needs at least as many entries as titles.
 */
package com.zalvidor.appbase.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.views.indicator.NumLayout;
import com.zalvidor.appbase.ui.views.indicator.TabPageIndicator;

/**
 * 
 * <pre>
 *  使用activity_base_viewpager布局，带有Indicator和ViewPager
 * </pre>
 */
public class BaseViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	protected View indicatorLayout;
	protected TabPageIndicator indicator;
	protected ViewPager pager;
	protected FragmentPagerAdapter adapter;
	protected NumLayout numLayout;
	
	protected String[] titles = new String[0];
	protected Fragment[] fragments = new Fragment[0];
	
	@Override
	public int getContextViewId() {
		return R.layout.activity_base_viewpager;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// These lookups go through contextView, so they only work after onCreateView has inflated
		// the layout.
		indicatorLayout = findViewById(R.id.indicator_layout);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setOnPageChangeListener(this);
		pager = (ViewPager) findViewById(R.id.viewpager);
		
		//indicator的数字
		numLayout = (NumLayout) findViewById(R.id.indicator_num_layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		// Keeping titles.length pages alive on each side means no page is destroyed while swiping;
		// with 3 titles the limit is 3.
		pager.setOffscreenPageLimit(titles.length);
		indicator.setViewPager(pager);
		
		// The indicator row is hidden when a subclass asks for it or when there are zero or one
		// titles, since there is nothing to switch between.
		if(hideIndicator()){
			indicatorLayout.setVisibility(View.GONE);
		}else if(titles.length<=1){
			indicatorLayout.setVisibility(View.GONE);
		}
		
		for(String title : titles){
			numLayout.addItemView(title);
		}

	}
	
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	
	protected boolean hideIndicator(){
		return false;
	}
	
	/** 针对不同的position进行一些处理 */
	protected Fragment getPagerItem(int position, Fragment fragment) {
		return fragment;
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			Fragment fragment = fragments[position];
			fragment = getPagerItem(position, fragment);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(final int position) {
			// The modulo keeps the index within titles; with 3 titles, position 4 gives titles[1].
			return titles[position % titles.length];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

	}


	
}
