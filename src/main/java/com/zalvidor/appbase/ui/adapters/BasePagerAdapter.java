package com.zalvidor.appbase.ui.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter whose pages are the given Views; resetData swaps in a new list of pages.
 */
public class BasePagerAdapter extends PagerAdapter {

	private List<View> views;

	public BasePagerAdapter(List<View> views) {
		this.views = views;
	}

	public void resetData(List<View> views) {
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages that are no longer in the list are dropped after resetData.
		int position = views == null ? -1 : views.indexOf(object);
		return position < 0 ? POSITION_NONE : position;
	}
}
