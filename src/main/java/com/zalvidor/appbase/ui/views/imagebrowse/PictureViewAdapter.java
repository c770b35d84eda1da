/*
 * Feeds a pager with one image fragment per URL; each fragment gets its URL and position through
 * its arguments.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of PictureViewActivity: one ScaleImageFragment per image URL.
 */
public class PictureViewAdapter extends FragmentStatePagerAdapter {

	private final ArrayList<String> imageUrls;

	public PictureViewAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
		super(fm);
		this.imageUrls = imageUrls;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is made on each call. The state pager adapter destroys pages far from
		// view and restores their saved state when they return.
		ScaleImageFragment fragment = new ScaleImageFragment();
		fragment.setArguments(ScaleImageFragment.getBundleImageUrlAtPosition(imageUrls.get(position), position));
		return fragment;
	}

	@Override
	public int getCount() {
		// The list is used as given, so it must not be null.
		return imageUrls.size();
	}
}
