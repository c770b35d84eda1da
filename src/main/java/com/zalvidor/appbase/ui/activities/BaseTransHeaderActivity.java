/*
 * Activity whose list scrolls under a header that slides up until it meets the action bar. init
 * computes the header height and its lowest translation. initViews adds a blank list header of
 * that height so the first rows start below the overlaid header. Each onScroll moves the header by
 * the list's scroll and turns that into an alpha. onTranslate then uses the alpha to pick the
 * action bar background.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.MathUtils;

public class BaseTransHeaderActivity extends BaseActivity implements AbsListView.OnScrollListener {
	
	protected ListView listView;
	protected FrameLayout headerViewContainer;
	public int headerHeight;
	private int minHeaderTranslationY;
	
	@Override
	public int getContextViewId() {
		return R.layout.layout_translation_base;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.translation_height);
		// The action bar height is added back, e.g. header 600 px and action bar 168 px give -432,
		// so the header stops with its bottom edge at the bar.
		minHeaderTranslationY = - headerHeight + UIHelper.getActionBarHeight(this);
	}

	/*
	 * 公共的操作条初始化
	 */
	@Override
	public void initActionBar() {
		super.initActionBar();
		// Starts transparent because at the top the header is fully visible.
		setActionBarTransparent(true);
	}	
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		listView = (ListView) findViewById(R.id.translation_lv);
		headerViewContainer = (FrameLayout) findViewById(R.id.translation_container);
		
		View headerHolder = new View(this);
		AbsListView.LayoutParams layoutParams= new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
		headerHolder.setLayoutParams(layoutParams);
		// Blank view of headerHeight that reserves space for the header drawn over the list.
		listView.addHeaderView(headerHolder);
		listView.setOnScrollListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		BasicAdapter basicAdapter = new BasicAdapter(this);
		listView.setAdapter(basicAdapter);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Follows the scroll 1:1 until clamped, e.g. scrollY 200 gives -200 but 1000 gives -432.
		headerViewContainer.setTranslationY(Math.max(-getScrollY(), minHeaderTranslationY));
		// Fraction of the full slide, e.g. -216 / -432 = 0.5; the clamp keeps it in 0..1.
		float headerAlpha = MathUtils.clamp(headerViewContainer.getTranslationY() / minHeaderTranslationY, 0, 1);
		float actionBarAlpha = 1 - headerAlpha;
		onTranslate(headerAlpha, actionBarAlpha);
	}
	
	private int getScrollY() {
		// Estimated from the first visible child, assuming every row shares its height. With
		// position 0 and top -100 it gives 100. With position 3, top -20 and row height 150 it
		// gives 20 + 450 + 600 = 1070 for a 600 px header.
		int scrollY = 0;
		View v = listView.getChildAt(0);
		if(v != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int top = v.getTop();
			int dynaheaderHeight = 0;
			if(firstVisiblePosition >= 1) {
				dynaheaderHeight = headerHeight;
			}
			scrollY = -top + v.getHeight() * firstVisiblePosition + dynaheaderHeight;
		} 
		return scrollY;
	}
	
	protected void onTranslate(float headerAlpha, float actionBarAlpha) {
		// actionBarAlpha is exactly 0 only once the header is fully collapsed; then the bar gets
		// its solid colour, otherwise it stays transparent.
		if(actionBarAlpha == 0) {			
			setActionBarTransparent(false);
		} else {
			setActionBarTransparent(true);
		}
	}

}
