/*
 * Shows a 1-based page label in a pager tab: init reads the zero-based index from the
 * "TabPosition" argument, and initViews writes it into the layout's text view.
 */
package cn.com.zalvidor.android.xishan.fragments;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.fragments.BaseFragment;

/**
 * 用来代替ViewPager Fragment的子Fragment
 *
 */
public class PagerTabItemFragment extends BaseFragment {
	private int tabPosition;

	@Override
	protected void init(Bundle savedInstanceState) throws Exception {
		super.init(savedInstanceState);

		tabPosition = getArguments().getInt("TabPosition");
	}

	@Override
	public int getContextViewId() {
		return R.layout.fragment_tabitem_sample;
	}

	// 通过查找View的id，来获得响应的View，也就是方便获得实例，方便操作
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		TextView sampleTV = (TextView) findViewById(R.id.sample_tv);
		if (null != sampleTV) {
			// Index 0 becomes 这是第1页, and the null check lets a layout without sample_tv pass.
			sampleTV.setText("这是第" + (tabPosition + 1) + "页");
		}
	}

}
